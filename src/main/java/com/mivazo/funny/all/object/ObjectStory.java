/*
 * Plain holder for the string columns of one category or story row, written through setters and
 * read back through getters where they exist. Nothing is checked or derived here, so a field stays
 * null until its setter runs. Each screen that shows a row decides which of these values it uses.
 */
package com.mivazo.funny.all.object;

/**
 * One row of a category or story table. DatabaseCuoi fills it; the screens and AdapterData read it.
 */
public class ObjectStory {
	private String ID;
	private String loai;
	private String content;
	private String title;
	private String decription;
	private String tablename;
	private String thich;
	private String other;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		// The parameter iD differs from the field ID only in case, so the bare assignment still
		// writes the field without this.
		ID = iD;
	}

	public String getLoai() {
		return loai;
	}

	public void setLoai(String loai) {
		this.loai = loai;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDecription() {
		return decription;
	}

	public void setDecription(String decription) {
		this.decription = decription;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public void setThich(String thich) {
		this.thich = thich;
	}

	public void setOther(String other) {
		this.other = other;
	}
}
