/*
 * A text item: kind, words, centred position as fractions, scale, optional color.
 */
package plix.me.data;

public class TextElement {

	public ElementType type = ElementType.TEXT;
	public String content;
	public float x = 0.5f;
	public float y = 0.3f;
	public float scale = 1.0f;
	// ARGB; null = white
	public Integer color;

	public int resolvedColor() {
		return color != null ? color : 0xFFFFFFFF;
	}
}
