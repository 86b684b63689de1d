package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sydetix.hangman.MainActivity;

import in.veltafen.hangman.challenge.ChallengeUtils;
import in.veltafen.hangman.utils.storage.PermanentStore;

import contentserver.ContentServer;
import device.Device;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: the program started from MainActivity on the device stand-in with the content
 * server, played as a player does (taps and keys), and what its screen shows.
 */
public final class ClassicPlay {

	public final ContentServer server;
	public final Device device = new Device(480, 800);

	public ClassicPlay() throws Exception {
		server = ContentServer.start();
		device.start(MainActivity.class, null);
		device.settle();
		OnDevice.awaitLoaders(device);
		// the challenge offer comes on every tenth word a process plays; tests ask for it themselves
		ChallengeUtils.resetGameCounter();
	}

	/** Home's Play (beside its ribbon), then the row of a theme played up to this word; the game scene it opens. */
	public ClassicGameScene open(String theme, int index) {
		PermanentStore.getInstance().setLastIndexForTheme(theme, index);
		device.run("tap 290,535");
		device.tapText(theme);
		return game();
	}

	/** Makes the next word a process plays a tenth one, which the challenge offer comes on. */
	public void offerOnNextWord() {
		PermanentStore.getInstance().setInteger("GAME_START_COUNT", 9, false);
	}

	public ClassicGameScene game() {
		return device.read(() -> (ClassicGameScene) device.stage().getRoot().getChild(0));
	}

	/** The label that shows a running challenge's time. */
	public Label timer() {
		return game().timeLable;
	}

	/** What that label shows (the challenge's timer thread sets it). */
	public String time() {
		return device.read(() -> timer().getText().toString());
	}

	public String word() {
		return game().currentWordData.getWordData().toUpperCase();
	}

	public void type(String letters) {
		for (char c : letters.toCharArray())
			device.type(c);
	}

	/** Each letter of the current word once, then the word's end (its animation and the next word). */
	public void win() {
		type(word().replaceAll("[^A-Z]", "").replaceAll("(.)(?=.*\\1)", ""));
		device.frames(240);
	}

	/** n letters that are not in the current word. */
	public String wrong(int n) {
		return "QZXJVKWYBFGMUPHDCLSNTRIOAE".replaceAll("[" + word() + " ]", "").substring(0, n);
	}

	/** What the word's boxes show, '_' for a hidden letter. */
	public String shown() {
		return device.read(() -> {
			StringBuilder out = new StringBuilder();
			for (Actor word : Device.children(game().getUserResponseBox())) {
				if (out.length() > 0)
					out.append(' ');
				labels(word, out);
			}
			return out.toString();
		});
	}

	private static void labels(Actor actor, StringBuilder out) {
		if (actor instanceof Label)
			out.append(((Label) actor).getText().length() == 0 ? "_" : ((Label) actor).getText());
		else if (actor instanceof Group)
			for (Actor child : Device.children((Group) actor))
				labels(child, out);
	}

	public boolean shows(String text) {
		return device.screen().contains("\"" + text);
	}

	/** The texture region the key of this letter draws. */
	public String key(char letter) {
		Matcher m = Pattern.compile("KeyStroke <(\\w+)> \\[[^]]*]\\n\\s*SmartLabel \"" + letter + "\"").matcher(device.screen());
		return m.find() ? m.group(1) : null;
	}

	/** The score that the home screen shows. */
	public String homeScore() {
		Matcher m = Pattern.compile("Label \"(\\d+)\" \\[[^]]*]\\n\\s*Label \"score\"").matcher(device.screen());
		return m.find() ? m.group(1) : null;
	}
}
