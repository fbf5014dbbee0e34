/*
 * Public mutable holder for one instruction screen: an id, text and image element lists, viewport
 * settings, a background asset name, timer settings and a map of full translated copies of the
 * screen.
 */
package plix.me.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstructionScreenData {

	public String id;
	public List<TextElement> elements = new ArrayList<>();
	public List<ImageElement> images = new ArrayList<>();
	public ViewportConfig viewport = new ViewportConfig();
	public String backgroundAsset;

	public int timerSeconds = 0;
	public float timerX = 0.5f;
	public float timerY = 0.05f;
	
	// Translated variants of this screen, each a full InstructionScreenData.
	public Map<String, InstructionScreenData> translations = new LinkedHashMap<>();

	/**
	 * Leaves id null; lists, map and viewport start empty or fresh, and the timer starts at zero
	 * seconds.
	 */
	public InstructionScreenData() {
	}

	public InstructionScreenData(String id) {
		this.id = id;
	}
}
