/*
 * Shows the help page: on creation it sends a help-view log, renders a hard-coded HTML string into
 * a TextView and labels the app version, and it reports the help screen identifier through
 * getScreenName.
 */
package com.sydetix.hangman;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.sydetix.hangman.wrapper.CustomBaseActivity;

public class HelpScreen extends CustomBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		// Sent on each onCreate call, before any text is set.
		ReferenceWrapper.getRef(this).getLogger().sendHelpViewLog();

		// Only <br> and <b> tags are used; Html.fromHtml turns them into line breaks and bold
		// spans, while plain newlines would collapse into spaces, so breaks must stay as <br>.
		String st = "<br>Enjoy the classic game of Hangman!<br>"
				+ "<br><b>Challenges</b><br>To make the gameplay much more exciting, challenges are introduced in between. It's always your wish to accept them or not."
				+ "But remember accepting challenges gives you much higher scores and increased XP. "
				+ "Your XP increases as you keep finishing challenges successfully. Do play challenges for more reward & added fun."

				+ "<br><br><b>Theme Selection</b><br>"
				+ "A huge database of different themed words is designed to cater the choice of everyone. "
				+ "You can select any theme of your choice and start playing. In default gameplay, you get a mix of every theme."

				+ "<br><br><b>How to play?</b><br>"
				+ "You've to save Hangman from gallows by guessing the correct word before you run out of the chances. You can input the letter by using the onscreen grid. "
				+ "If you guess a correct letter, it will be filled at its appropriate place else the letter would be marked as red/used."
				+ "A special feature of 'Hint' is available to make your gameplay much easier. Tap on Hint box to used it but remember using Hints costs you a chance."

				+ "<br><br><b>Daily Mode</b><br>"
				+ "In daily mode, you would get a new pack of interesting words every day. "
				+ "Once you have played all the words in the pack, you can check your scores or compare your performance against the fellow players the next day. "
				+ "You can also get more information by clicking on \"Know More\" on result screen once you complete the pack. Play OLD Packs: To play old packs go to the Results screen and scroll left to reach to the previous results from where you can play them again. Replaying old packs will not affect your ranking."

				+ "<br><br><b>Facebook Theme</b><br>"
				+ "Play Hangman with the names of your family and friends. Hangman application is like any other Facebook applications and does not save your username/ password. "
				+ "Facebook login is done using the standard Facebook SDK provided by Facebook. You must allow the application to pull your friends' names, once that is done a new theme 'Facebook' "
				+ "will be created and you'll be able to play Hangman like never before and once you login using Facebook account your scores will be saved on server across updates."
				;

		// The cast relies on R.layout.help defining textView1 as a TextView; a missing id gives
		// null and a NullPointerException at setText.
		TextView txt = (TextView) findViewById(R.id.textView1);
		txt.setText(Html.fromHtml(st));

		TextView txt1 = (TextView) findViewById(R.id.version);
		// The version name is read through MyConfig each time the screen is created and wrapped as
		// "Version(...)".
		txt1.setText("Version(" + MyConfig.getVersionName(this) + ")");

	}

	/**
	 * Overrides the base activity's hook with the help screen identifier from HangmanMisLogging.
	 */
	@Override
	public String getScreenName() {
		return HangmanMisLogging.SCREEN_NAME_HELP_SCREEN;
	}
}
