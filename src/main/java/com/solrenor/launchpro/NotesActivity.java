/*
 * Shows every stored note in a list split into one section per calendar day, newest day first, and
 * opens the note editor either blank or with a tapped note. On each resume the notes are fetched
 * again and grouped into groupedNotes under a formatted day string. Each group is wrapped in an
 * AdapterForNotes row adapter, and those adapters are added in order to a fresh
 * SeparatedListAdapter. That adapter puts a header row before each section's rows and maps flat
 * list positions back to sections. Headers are disabled, so only note rows reach onListItemClick.
 */
package com.solrenor.launchpro;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Note;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class NotesActivity extends ListActivity {

	private SeparatedListAdapter adapter;
	private Button btnAddNotes = null;
	private ArrayList<Note> notes = null;
	private AdapterForNotes notesAdapter = null;
	/**
	 * Maps a locale-formatted day string to that day's notes; it is cleared and refilled on each
	 * resume, and its keys become the section header texts.
	 */
	private Hashtable<String, ArrayList<Note>> groupedNotes = new Hashtable<String, ArrayList<Note>>();
	private TextView mTvTitleNotes;
	private TextView mTVTotalNotes;
	private TextView mTvTotalNotesString;
	private Button mBtnHomeNotes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes);
		notes = new ArrayList<Note>();
		mTvTitleNotes = (TextView) findViewById(R.id.txtViewTitleNotes);
		mTvTitleNotes.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		mTVTotalNotes = (TextView) findViewById(R.id.txtViewNumberNotes);
		mTvTotalNotesString = (TextView) findViewById(R.id.txtViewTotalNotes);
		mBtnHomeNotes = (Button) findViewById(R.id.btnHomeNotes);
		mBtnHomeNotes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(NotesActivity.this);
			}
		});
		btnAddNotes = (Button) findViewById(R.id.btnAddNotes);
		btnAddNotes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isAddNote true tells AddNotesActivity to start a new note; the row click path
				// sends false together with the tapped note.
				Intent intent = new Intent(getApplicationContext(),
						AddNotesActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("isAddNote", true);			
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Everything is rebuilt here rather than in onCreate so that notes added or edited in
		// AddNotesActivity show when the user comes back; clearing first keeps earlier entries
		// from being listed twice.
		adapter = new SeparatedListAdapter(this);
		notes.clear();
		groupedNotes.clear();
		notes.addAll(Note.fetchAllNotes(getApplicationContext()));
		mTVTotalNotes.setText(String.valueOf(notes.size()));
		// Zero and one both take the singular label; two or more take the plural.
		if(notes.size()<=1)
		{
			mTvTotalNotesString.setText(getString(R.string.tv_str_TotalNote));
		}
		else
		{
			mTvTotalNotesString.setText(getString(R.string.tv_str_TotalNotes));
		}
		// groupAllNotes reads notes.get(0), so it may only run on a non-empty list; with no notes
		// an empty adapter is still set, so stale sections disappear.
		if (!notes.isEmpty()) {
			
			groupAllNotes();
			Vector<String> vector = new Vector<String>();
			// Hashtable keys come back in no fixed order. They are collected, sorted by the date of
			// each section's first note and reversed, so sections appear newest day first.
			Enumeration<String> keys = groupedNotes.keys();
			while (keys.hasMoreElements()) {
				vector.add(keys.nextElement());
			}
			Collections.sort(vector, new Comparator<String>() {
				@Override
				public int compare(String lhs, String rhs) {
					// Groups are compared by their first note; with group A starting at time 500
					// and group B at 900, the ascending order A, B becomes B, A after the reverse.
					return Long.compare(groupedNotes.get(lhs).get(0).getDateTime(),
							groupedNotes.get(rhs).get(0).getDateTime());
				}
			});
			Collections.reverse(vector);
			// Each group gets its own row adapter, and the order sections are added here is the
			// order of headers and rows in the list, since SeparatedListAdapter keeps insertion
			// order.
			for (int i = 0; i < vector.size(); i++) {
				notesAdapter = new AdapterForNotes(this, R.layout.row_item,
						groupedNotes.get(vector.get(i)));
				adapter.addSection(vector.get(i), notesAdapter);
			}
		}
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position is a flat index over headers and rows, so the item comes from
		// SeparatedListAdapter.getItem; headers are disabled, so it resolves to a Note and the
		// cast holds.
		Object item = l.getAdapter().getItem(position);
		Intent intent = new Intent(getBaseContext(), AddNotesActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isAddNote", false);
		bundle.putParcelable("Note", (Note) item);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Walks notes in fetched order and starts a new group whenever the calendar day changes from
	 * the previous note's. Notes of one day share a group only when they are adjacent; a later run
	 * of the same day replaces the earlier run under the same key. Example: days A, A, B store
	 * A→[n1, n2] when n3 arrives, and B→[n3] after the loop.
	 */
	private void groupAllNotes()
	{
		boolean isOnlyOneDate = false;
		long noteDateTimePrevious = notes.get(0).getDateTime();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(noteDateTimePrevious);
		// Building a GregorianCalendar from year, month and date alone gives midnight of that day,
		// so equals compares days, not instants.
		GregorianCalendar previousDate = new GregorianCalendar(
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE));
		ArrayList<Note> tempNotesList = new ArrayList<Note>();
		for (Note note : notes) {
			long noteDateTimeTemp = note.getDateTime();
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTimeInMillis(noteDateTimeTemp);
			GregorianCalendar tempDate = new GregorianCalendar(calendar2
					.get(Calendar.YEAR), calendar2.get(Calendar.MONTH),
					calendar2.get(Calendar.DATE));
			if (tempDate.equals(previousDate)) {
				tempNotesList.add(note);
				isOnlyOneDate = true;
				continue;
			}
			groupedNotes.put(DateFormat.getDateInstance().format(
					previousDate.getTime()), tempNotesList);
			tempNotesList = new ArrayList<Note>();
			previousDate = tempDate;
			tempNotesList.add(note);
		}
		// The first note always matches previousDate, so this flag is true by the end and the last
		// open group, which the loop never stores itself, is saved here.
		if (isOnlyOneDate) {
			groupedNotes.put(DateFormat.getDateInstance().format(
					previousDate.getTime()), tempNotesList);
		}
		
	}
	/**
	 * Row adapter for one day's notes; items is the same list handed to ArrayAdapter, so both
	 * index the same notes.
	 */
	private class AdapterForNotes extends ArrayAdapter<Note> {

		private ArrayList<Note> items;

		public AdapterForNotes(Context context, int textViewResourceId,
				ArrayList<Note> objects) {
			super(context, textViewResourceId, objects);
			items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;

			// convertView is reused when the list offers a row of the same view type; a row is
			// inflated only when none is offered.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_item, null, true);
			}
			Note tempNote = items.get(position);
			if (tempNote != null) {
				TextView txtViewTitle = (TextView) v
						.findViewById(R.id.txtViewTitleRow);
				txtViewTitle.setText(tempNote.getTitle());
				TextView txtViewSubtitle = (TextView) v
						.findViewById(R.id.txtViewSubTitleRow);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(tempNote.getDateTime());
				// Only the time of day is shown, since the day itself is in the section header.
				txtViewSubtitle.setText(DateFormat.getTimeInstance().format(
						calendar.getTime()));
			}
			return v;
		}
	}

	/**
	 * Flattens several adapters into one list in which each section takes one header row followed
	 * by its adapter's rows. With sections of 2 and 3 notes, positions 0 and 3 are headers, 1–2
	 * are the first section's notes and 4–6 the second's. Section names must be unique, because
	 * headers gets an entry on every add while the map keeps one per key.
	 */
	public class SeparatedListAdapter extends BaseAdapter {

		/**
		 * LinkedHashMap keeps insertion order, so the nth key lines up with the nth entry in
		 * headers, which getView relies on.
		 */
		public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
		/**
		 * Each header row shows its section name through this ArrayAdapter, and its index matches
		 * section order.
		 */
		public final ArrayAdapter<String> headers;
		public final static int TYPE_SECTION_HEADER = 0;

		public SeparatedListAdapter(Context context) {
			headers = new ArrayAdapter<String>(context,
					R.layout.list_header_notes);
		}

		public void addSection(String section, Adapter adapter) {
			this.headers.add(section);
			this.sections.put(section, adapter);
		}

		/**
		 * Walks the sections, subtracting each section's size (its rows plus a header). For
		 * position 4 with sizes 3 and 4, 4 is not below 3, so it becomes 1 in the second section
		 * and returns that adapter's item 0. Headers return the section name, and positions past
		 * the end return null.
		 */
		public Object getItem(int position) {
			for (Object section : this.sections.keySet()) {
				Adapter adapter = sections.get(section);
				int size = adapter.getCount() + 1;
				if (position == 0)
					return section;
				if (position < size)
					return adapter.getItem(position - 1);
				position -= size;
			}
			return null;
		}

		public int getCount() {
			// total together all sections, plus one for each section header
			int total = 0;
			for (Adapter adapter : this.sections.values())
				total += adapter.getCount() + 1;
			return total;
		}

		@Override
		public int getViewTypeCount() {
			// assume that headers count as one, then total all sections
			int total = 1;
			// With no sections the total stays 1, the minimum ListView accepts; two ArrayAdapter
			// sections give 3.
			for (Adapter adapter : this.sections.values())
				total += adapter.getViewTypeCount();
			return total;
		}

		@Override
		public int getItemViewType(int position) {
			// Each section's view types are offset so they get distinct numbers above the header's
			// 0. The first section's rows start at 1, and the next section's at 1 plus the first
			// section's type count. ListView recycles only within a type, so a header view is
			// never handed to a note adapter. Positions past the end give -1.
			int type = 1;
			for (Object section : this.sections.keySet()) {
				Adapter adapter = sections.get(section);
				int size = adapter.getCount() + 1;
				if (position == 0)
					return TYPE_SECTION_HEADER;
				if (position < size)
					return type + adapter.getItemViewType(position - 1);

				// otherwise jump into next section
				position -= size;
				type += adapter.getViewTypeCount();
			}
			return -1;
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Returning false makes ListView ask isEnabled for each row, which disables headers so
			// they can't be clicked or selected.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return (getItemViewType(position) != TYPE_SECTION_HEADER);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int sectionnum = 0;
			for (Object section : this.sections.keySet()) {
				Adapter adapter = sections.get(section);
				int size = adapter.getCount() + 1;
				if (position == 0)
					return headers.getView(sectionnum, convertView, parent);
				if (position < size)
					return adapter.getView(position - 1, convertView, parent);
				position -= size;
				sectionnum++;
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}
}
