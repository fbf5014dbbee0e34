/*
 * Game view box: top-left as fractions; scale sizes both sides.
 */
package plix.me.data;

public class ViewportConfig {

	public float x = 0.25f;
	public float y = 0.25f;
	public float scale = 0.5f;
}
