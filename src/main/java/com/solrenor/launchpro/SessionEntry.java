/*
 * Holds a speed, a distance and a club name as mutable values with package-private accessors.
 */
package com.solrenor.launchpro;

class SessionEntry {
	
	private float speed;
	private float distance;
	private String club;
	
	void setSpeed(float speed){
		this.speed = speed;
	}
	
	float getSpeed(){
		return speed;
	}
	
	void setDistance(float distance){
		this.distance = distance;
	}
	
	float getDistance(){
		return distance;
	}
	
	void setClub(String club){
		this.club = club;
	}
	
	String getClub(){
		return club;
	}
}
