/*
 * Plain holder, filled and written back by File4Bookmark.
 */
package cc.velraren.kr.bible;

/**
 * One bookmarked page: the name shown in the bookmark dialog and the URL it opens.
 */
public class Bookmark {
	public String pageName;
	public String pageURL;
}
