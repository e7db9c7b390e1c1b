/*
 * Both fields are final, so an item never changes once it is built. FontDialog passes getFileName
 * straight to Typeface.createFromAsset.
 */
package pf.sunsetphoto.frames;

/**
 * A font the text dialog offers: the label it shows and the font's file name in assets.
 */
public class FontItem {

	private final String label;
	private final String fileName;

	public FontItem(String label, String fileName) {
		this.label = label;
		this.fileName = fileName;
	}

	public String getLabel() {
		return label;
	}

	public String getFileName() {
		return fileName;
	}
}
