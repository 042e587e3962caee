/*
 * Carries the distance and speed figures computed for one club, plus the Club row they belong to
 * once it is attached.
 */
package com.model.launchpro;

public class ClubStatistics {

	/**
	 * Null until setClub runs, which Club.getClubAvgDistance does after fetching the statistics.
	 */
	private Club club;
	/**
	 * Fixed at construction; no setter exists.
	 */
	private int clubId;
	/**
	 * This and the other float figures stay 0 until their setters run.
	 */
	private float clubMinDistance;
	private float clubMaxDistance;
	private float clubAvgDistance;
	private float clubDistanceDifference;
	private float clubAverageSpeed;
	
	public ClubStatistics(int clubId)
	{
		this.clubId = clubId;
	}
	
	public float getClubMinDistance() {
		return clubMinDistance;
	}

	public float getClubMaxDistance() {
		return clubMaxDistance;
	}

	public float getClubAvgDistance() {
		return clubAvgDistance;
	}

	public float getClubDistanceDifference() {
		return clubDistanceDifference;
	}
	
	public int getClubId() {
		return clubId;
	}
	
	public Club getClub() {
		return club;
	}

	public void setClub(Club club) {
		this.club = club;
	}

	public void setClubMinDistance(float clubMinDistance) {
		this.clubMinDistance = clubMinDistance;
	}

	public void setClubMaxDistance(float clubMaxDistance) {
		this.clubMaxDistance = clubMaxDistance;
	}

	public void setClubAvgDistance(float clubAvgDistance) {
		this.clubAvgDistance = clubAvgDistance;
	}
	
	public void setClubDistanceDifference(float clubDistanceDifference)
	{
		this.clubDistanceDifference = clubDistanceDifference;
	}

	public float getClubAverageSpeed() {
		return clubAverageSpeed;
	}

	public void setClubAverageSpeed(float clubAverageSpeed) {
		this.clubAverageSpeed = clubAverageSpeed;
	}
}
