/*
 * Lays out a title label above a wrapped description label inside a group of the given size,
 * placing both from the top edge downward. The first constructor uses fixed black medium and small
 * fonts, left-aligned. The second accepts optional label styles, falls back to black defaults when
 * either is null, and centres both labels.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import in.veltafen.hangman.resources.FontResources;

public class SmartParagraphWithTitle extends Group {
	public SmartParagraphWithTitle(float width, float height, String title, String description) {
		setSize(width, height);
		Label.LabelStyle headingStyle = new Label.LabelStyle();
		headingStyle.font = FontResources.getDefaultMediumFont();
		headingStyle.fontColor = Color.BLACK;
		SmartLabel _heading = new SmartLabel(title, headingStyle);
		_heading.setWidth(width);
		Label.LabelStyle _descriptionStyle = new Label.LabelStyle();
		_descriptionStyle.font = FontResources.getDefaultSmallFont();
		_descriptionStyle.fontColor = Color.BLACK;
		SmartLabel desc = new SmartLabel(description, _descriptionStyle);
		_heading.setAlignment(Align.left);
		desc.setAlignment(Align.left);
		desc.setWidth(width);
		desc.setWrap(true);
		_heading.layout();
		// The heading's top sits at the group's top edge, and the description is stacked directly
		// beneath it using its own height.
		_heading.setPosition(0f, height - _heading.getHeight());
		desc.setPosition(0f, _heading.getY() - desc.getHeight());
		addActor(_heading);
		addActor(desc);
	}
	
	public SmartParagraphWithTitle(float width, float height,
			Label.LabelStyle heading, Label.LabelStyle subText, String title, String description) {
		setSize(width, height);
		Label.LabelStyle headingStyle = new Label.LabelStyle();
		headingStyle.font = FontResources.getDefaultMediumFont();
		headingStyle.fontColor = Color.BLACK;
		// A supplied style replaces the default entirely rather than being merged with it.
		if (heading != null) {
			headingStyle = heading;
		}
		SmartLabel _heading = new SmartLabel(title, headingStyle);
		_heading.setWidth(width);
		_heading.setAlignment(Align.center);
		Label.LabelStyle _descriptionStyle = new Label.LabelStyle();
		_descriptionStyle.font = FontResources.getDefaultSmallMediumFont();
		_descriptionStyle.fontColor = Color.BLACK;
		if (subText != null) {
			_descriptionStyle = subText;
		}
		SmartLabel desc = new SmartLabel(description, _descriptionStyle);
		_heading.setAlignment(Align.center);
		desc.setAlignment(Align.center);
		desc.setWidth(width);
		desc.setWrap(true);
		_heading.layout();
		// The description is pushed down one heading height per title line. For example, a title
		// "Easy\nMode" with a heading height of 30 puts the description's y 60 below the heading's
		// y.
		String[] lines = title.split("\n");
		int noOfLines = 1;
		if (lines != null) {
			noOfLines = lines.length;
		}
		_heading.setPosition(0f, height - _heading.getHeight());
		desc.setPosition(0f, _heading.getY() - _heading.getHeight() * noOfLines);
		addActor(_heading);
		addActor(desc);
	}

}
