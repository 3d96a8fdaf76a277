/*
 * Wraps a nested Classify type describing a news category: numeric id, display name, an H5 page
 * URL and a selection flag that starts false. Each has a plain getter and setter, and nothing
 * checks the values.
 */
package com.peldevo.newswalk.model;

public class NewsBean {
	public static class Classify {
		public int classify_id;
		public String classify_name;
		public String h5Url;
		public boolean isSelect = false;//是否选中

		public int getClassify_id() {
			return classify_id;
		}

		public String getClassify_name() {
			return classify_name;
		}

		public String getH5Url() {
			return h5Url;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setClassify_id(int classify_id) {
			this.classify_id = classify_id;
		}

		public void setClassify_name(String classify_name) {
			this.classify_name = classify_name;
		}

		public void setH5Url(String h5Url) {
			this.h5Url = h5Url;
		}

		public void setSelect(boolean select) {
			isSelect = select;
		}
	}
}
