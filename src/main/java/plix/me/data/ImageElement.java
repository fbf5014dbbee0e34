/*
 * A placed image: asset plus position and size as fractions.
 */
package plix.me.data;

public class ImageElement {

	public String asset;
	public float x = 0.05f;
	public float y = 0.05f;
	public float width = 0.25f;
	public float height = 0.25f;
}
