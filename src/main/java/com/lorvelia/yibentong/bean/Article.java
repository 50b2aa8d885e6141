/*
 * Holds one article's title, content and kid; the @Expose marks let a Gson instance set to honour
 * them read these fields.
 */
package com.lorvelia.yibentong.bean;

import com.google.gson.annotations.Expose;

/**
 * 必读文章
 */
public class Article {
	@Expose
	private String title;
	@Expose
	private String content;
	@Expose
	private String kid;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getKid() {
		return kid;
	}
}
