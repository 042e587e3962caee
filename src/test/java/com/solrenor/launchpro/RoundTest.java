/*
 * Drives a golf round on the default course's Black tee: typing player names, scoring hole by
 * hole, reading the full scorecard's front and back nine, sharing a nine-hole card, and reopening
 * a completed round. Expected par, yards and handicap are read from the black.csv asset instead of
 * being written into the test. As used here, each line is one hole with distance in field 1,
 * handicap in field 2 and par in field 3. Native graphics mode gives real measuring, layout and
 * drawing, which the row lookups and the JPEG share rely on.
 */
package com.solrenor.launchpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Course;
import com.model.launchpro.Round;
import com.model.launchpro.RoundPlayer;
import com.model.launchpro.Scorecard;
import com.model.launchpro.Tee;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Measures and lays out the window as the screen would, so list rows exist. */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /**
     * Lays out again on each call so the children reflect the latest adapter data. The index is a
     * visible child index, not an adapter position.
     */
    private static View row(Activity activity, int index) {
        layOut(activity);
        return ((ListView) activity.findViewById(android.R.id.list)).getChildAt(index);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** From the scorecard launcher to the player screen of the default course's Black tee. */
    private static Activity choosePlayers(String... names) throws Exception {
        // Takes the first course and, on the next screen, the first tee.
        Activity scorecards = ScorecardTest.startScorecards();
        scorecards.findViewById(R.id.btnNewRoundScoreCard).performClick();
        Activity choose = follow(scorecards);
        ((ListView) choose.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        Activity tees = follow(choose);
        ((ListView) tees.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        Activity players = follow(tees);
        // The player-count spinner is zero-based from one player, so with four names it is set to
        // position 3.
        pick(players, R.id.spinnerPlayerChoosePlayer, names.length - 1);
        for (int i = 0; i < names.length; i++) {
            // Each name field gets focus before its text is set, as typing by a user would. The
            // started hole screen is left for the caller to follow.
            EditText field = row(players, i).findViewById(R.id.edtTxtNameChoosePlayerRow);
            field.requestFocus();
            field.setText(names[i]);
        }
        players.findViewById(R.id.btnStartChoosePlayer).performClick();
        return players;
    }

    /**
     * Reads 14 cells from every row: name, holes 1 to 9, fairway, GIR, out and total, joined by
     * spaces. Header rows are read the same way, so rows 0 to 3 are the column labels, par,
     * distance and handicap, and players start at row 4.
     */
    private static List<String> card(Activity scorecard) {
        ListView list = scorecard.findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        int[] ids = {R.id.nameScoreCardItem, R.id.hole1ScoreCardItem, R.id.hole2ScoreCardItem,
                R.id.hole3ScoreCardItem, R.id.hole4ScoreCardItem, R.id.hole5ScoreCardItem, R.id.hole6ScoreCardItem,
                R.id.hole7ScoreCardItem, R.id.hole8ScoreCardItem, R.id.hole9ScoreCardItem, R.id.fWayScoreCardItem,
                R.id.girScoreCardItem, R.id.outScoreCardItem, R.id.totalScoreCardItem};
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder line = new StringBuilder();
            for (int id : ids) {
                line.append(text(row, id)).append(' ');
            }
            rows.add(line.toString().trim());
        }
        return rows;
    }

    @Test
    public void typedNamesStartARoundOnHoleOneAtParAndEachRowScoresItsOwnPlayer() throws Exception {
        Activity hole = follow(choosePlayers("Ann", "Ben", "Cat", "Dee"));
        // Four rows don't fit the screen, so scrolling down to Dee's row reuses a row view.
        ListView list = hole.findViewById(android.R.id.list);
        // Scrolling 400 px brings Dee's row into view. The row view is reused, so the press below
        // has to act on Dee and not on the player the view first showed.
        list.scrollListBy(400);
        View dee = list.getChildAt(list.getChildCount() - 1);
        assertEquals("Dee", text(dee, R.id.txtViewPlayerNameHoleDetail));
        dee.findViewById(R.id.btnPlusStrokeHoleDetail).performClick();
        // The round and its players are stored as soon as the round starts, in the order the names
        // were typed.
        ArrayList<Round> rounds = Round.fetchAllRounds(context);
        assertEquals(1, rounds.size());
        List<String> names = new ArrayList<>();
        for (RoundPlayer player : RoundPlayer.fetchRoundPlayersFromRoundID(context, rounds.get(0).getId())) {
            names.add(player.getName());
        }
        assertEquals(List.of("Ann", "Ben", "Cat", "Dee"), names);

        String[] first = new String(context.getAssets().open("black.csv").readAllBytes()).split("\n")[0].split(",");
        assertEquals("Hole 1", ((TextView) hole.findViewById(R.id.txtViewHoleHoleDetail)).getText());
        assertEquals("Par " + first[3], ((TextView) hole.findViewById(R.id.txtViewParHoleDetail)).getText());
        assertEquals(first[1] + " yds", ((TextView) hole.findViewById(R.id.txtViewYardsHoleDetail)).getText());
        assertEquals(first[2] + " HCP", ((TextView) hole.findViewById(R.id.txtViewHCPHoleDetail)).getText());
        assertEquals("Ann", text(row(hole, 0), R.id.txtViewPlayerNameHoleDetail));
        // A new player's stroke count starts at the hole's par.
        assertEquals(first[3], text(row(hole, 1), R.id.btnScoreStrokeHoleDetail));

        hole.findViewById(R.id.btnFullSCHoleDetail).performClick();
        List<String> rows = card(follow(hole));
        assertTrue(rows.get(4).startsWith("Ann " + first[3] + " "));
        // Dee is the fourth player, at card row 7, with one stroke over par from the press above.
        assertTrue(rows.get(7).startsWith("Dee " + (Integer.parseInt(first[3]) + 1) + " "));
    }

    @Test
    public void anEmptyNameKeepsTheRoundFromStarting() throws Exception {
        Activity players = choosePlayers("Ann", "");
        assertNull(shadowOf(players).getNextStartedActivity());
        // Rows drawn again keep the names typed in them.
        ListView list = players.findViewById(android.R.id.list);
        ((android.widget.ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
        assertEquals("Ann", text(row(players, 0), R.id.edtTxtNameChoosePlayerRow));
        assertTrue(Round.fetchAllRounds(context).isEmpty());
    }

    @Test
    public void scoresStayWithinZeroAndNineAndEachHoleIsStoredOnNextOrFullScorecard() throws Exception {
        Activity hole = follow(choosePlayers("Ann"));
        View ann = row(hole, 0);
        // Seven presses take the strokes from par up to 9, where they stop. Putts start at 0 and a
        // press of minus leaves them at 0, then two presses of plus make 2.
        for (int i = 0; i < 7; i++) {
            ann.findViewById(R.id.btnPlusStrokeHoleDetail).performClick();
        }
        assertEquals("9", text(ann, R.id.btnScoreStrokeHoleDetail));
        ann.findViewById(R.id.btnMinusPuttsHoleDetail).performClick();
        assertEquals("0", text(ann, R.id.btnScorePuttsHoleDetail));
        ann.findViewById(R.id.btnPlusPuttsHoleDetail).performClick();
        ann.findViewById(R.id.btnPlusPuttsHoleDetail).performClick();
        // One press of fairway turns it on, and two presses of GIR leave it off, so the card later
        // shows 1 and 0 for them.
        ann.findViewById(R.id.btnScoreFairwayHoleDetail).performClick();
        ann.findViewById(R.id.btnScoreGirHoleDetail).performClick();
        ann.findViewById(R.id.btnScoreGirHoleDetail).performClick();
        assertFalse(hole.findViewById(R.id.btnPrevHoleDetail).isEnabled());

        hole.findViewById(R.id.btnNextHoleDetail).performClick();
        assertEquals("Hole 2", ((TextView) hole.findViewById(R.id.txtViewHoleHoleDetail)).getText());
        assertTrue(hole.findViewById(R.id.btnPrevHoleDetail).isEnabled());
        // Back on hole 1 the values entered before Next are shown again, so Next stored them.
        hole.findViewById(R.id.btnPrevHoleDetail).performClick();
        ann = row(hole, 0);
        assertEquals("9", text(ann, R.id.btnScoreStrokeHoleDetail));
        assertEquals("2", text(ann, R.id.btnScorePuttsHoleDetail));
        // Seventeen presses of Next from hole 1 reach hole 18, where Next is disabled.
        for (int i = 1; i < 18; i++) {
            hole.findViewById(R.id.btnNextHoleDetail).performClick();
        }
        assertEquals("Hole 18", ((TextView) hole.findViewById(R.id.txtViewHoleHoleDetail)).getText());
        assertFalse(hole.findViewById(R.id.btnNextHoleDetail).isEnabled());
        // Hole 18 goes one below par; it is stored when the full scorecard is opened.
        row(hole, 0).findViewById(R.id.btnMinusStrokeHoleDetail).performClick();

        hole.findViewById(R.id.btnFullSCHoleDetail).performClick();
        Activity scorecard = follow(hole);
        String[] pars = new String[18];
        int total = 0;
        int front = 0;
        String[] lines = new String(context.getAssets().open("black.csv").readAllBytes()).split("\n");
        for (int i = 0; i < 18; i++) {
            pars[i] = lines[i].split(",")[3];
            total += Integer.parseInt(pars[i]);
            front += i < 9 ? Integer.parseInt(pars[i]) : 0;
        }
        int strokeOne = Integer.parseInt(pars[0]);
        List<String> rows = card(scorecard);
        assertEquals("1 2 3 4 5 6 7 8 9 Fw Gir Out Tot", rows.get(0));
        assertEquals("Par " + String.join(" ", java.util.Arrays.copyOfRange(pars, 0, 9)), rows.get(1));
        assertTrue(rows.get(2).startsWith("Distance " + lines[0].split(",")[1] + " "));
        assertTrue(rows.get(3).startsWith("Handicap " + lines[0].split(",")[2] + " "));
        // Out is the front-nine par with hole 1 changed from par to 9, so with hole-1 par 4 and
        // front par 36 it is 41. The total also includes hole 18 at par minus 1, so it is total
        // par minus hole-1 par plus 8.
        assertEquals("Ann 9 " + String.join(" ", java.util.Arrays.copyOfRange(pars, 1, 9)) + " 1 0 "
                + (front - strokeOne + 9) + " " + (total - strokeOne + 8), rows.get(4));

        // The back button switches the card to holes 10 to 18, so the header ends "In Tot". Ann is
        // at par on holes 10 to 17 and one under on hole 18.
        scorecard.findViewById(R.id.btnBackMainScore).performClick();
        rows = card(scorecard);
        assertTrue(rows.get(0).endsWith("In Tot"));
        assertEquals("Par " + String.join(" ", java.util.Arrays.copyOfRange(pars, 9, 18)), rows.get(1));
        assertTrue(rows.get(4).startsWith("Ann " + String.join(" ", java.util.Arrays.copyOfRange(pars, 9, 17))
                + " " + (Integer.parseInt(pars[17]) - 1) + " "));
    }

    @Test
    public void aNineHoleCardHasNoBackNineAndTheCardIsSharedAsJpeg() throws Exception {
        // Builds a nine-hole scorecard and a one-player round straight through the model and opens
        // the card with the ids as extras. With nine holes the back-nine button is disabled.
        Course course = Course.addCourse(context, "Short Course");
        long scorecardId = Scorecard.addScorecard(context, course.getId(), Tee.addTee(context, "Red"), 9);
        Round round = Round.addRound(context, scorecardId, new ArrayList<>(List.of("Ann")));
        Intent open = new Intent(context, MainScorecardActivity.class)
                .putExtra("scorecardID", scorecardId).putExtra("round", round.getId());
        Activity scorecard = Robolectric.buildActivity(MainScorecardActivity.class, open).setup().get();
        assertFalse(scorecard.findViewById(R.id.btnBackMainScore).isEnabled());
        assertEquals("Short Course", ((TextView) scorecard.findViewById(R.id.CourseNameMainScore)).getText());

        scorecard.findViewById(R.id.btnShareMainScore).performClick();
        assertSharesJpeg(scorecard, true);
    }

    @Test
    public void completedRoundsListTheRoundsCourseAndOpenItsCard() throws Exception {
        // Scores entered on a hole are kept when the screen is left through Home.
        ActivityController<HoleDetailActivity> hole = Robolectric.buildActivity(HoleDetailActivity.class,
                shadowOf(choosePlayers("Ann")).getNextStartedActivity()).setup();
        // A stroke is added, then Home is pressed and the screen is paused and stopped. This
        // checks that the score survives leaving the hole through Home.
        row(hole.get(), 0).findViewById(R.id.btnPlusStrokeHoleDetail).performClick();
        hole.get().findViewById(R.id.btnHomeHoleDetail).performClick();
        hole.pause().stop();
        String par = new String(context.getAssets().open("black.csv").readAllBytes()).split("\n")[0].split(",")[3];
        Activity scorecards = Robolectric.setupActivity(ScoreCardActivity.class);
        // With one round stored, Completed Rounds is enabled and its list names the round's
        // course.
        assertTrue(scorecards.findViewById(R.id.btnCompletedRoundScoreCard).isEnabled());
        scorecards.findViewById(R.id.btnCompletedRoundScoreCard).performClick();
        Activity completed = follow(scorecards);
        assertEquals("1 Completed round", ((TextView) completed.findViewById(R.id.txtViewCompletedRounds)).getText());
        ListView list = completed.findViewById(android.R.id.list);
        assertEquals(ScorecardTest.DEFAULT_COURSE,
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText());
        list.performItemClick(null, 0, 0);
        Activity card = follow(completed);
        assertEquals(ScorecardTest.DEFAULT_COURSE, ((TextView) card.findViewById(R.id.CourseNameMainScore)).getText());
        // The reopened card shows the stroke added before Home: par plus 1 on hole 1.
        assertTrue(card(card).get(4).startsWith("Ann " + (Integer.parseInt(par) + 1) + " "));
    }
}
