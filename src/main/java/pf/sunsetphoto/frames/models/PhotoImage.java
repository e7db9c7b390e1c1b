/*
 * Holds one Images_Table row: id, name, image bytes and app link. DatabaseHelper fills it in
 * getRandomPhotos, which returns up to 10 randomly ordered rows on each call.
 */
package pf.sunsetphoto.frames.models;

public class PhotoImage {

	String img_id, images_name, app_link;
	byte[] images;

	public byte[] getImages() {
		return images;
	}

	public void setImages(byte[] images) {
		this.images = images;
	}

	public void setImgId(String img_id) {
		this.img_id = img_id;
	}

	public String getImagesName() {
		return images_name;
	}

	public void setImagesName(String images_name) {
		this.images_name = images_name;
	}

	public String getAppLink() {
		return app_link;
	}

	public void setAppLink(String app_link) {
		this.app_link = app_link;
	}

}
