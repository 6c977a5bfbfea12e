/*
 * Holds two parallel book tables and the per-chapter read flags built from them. Each table entry
 * splits on its one space into a token and a chapter count. The static block sizes each
 * bookChapters row from that count, and setBookChapters finds a row by token and marks one chapter
 * in it.
 */
package cc.velraren.kr.bible;

/**
 * The 66 books in canonical order, each "<name> <chapter count>". The English token is the one in
 * page file names and text lines, the Korean name at the same index replaces it in titles. No
 * token or name may contain another, because both are swapped with String.replace.
 */
public class BibleBooks {
	final static public String[] BIBLE_BOOKS = {
		"Gen 50", "Exo 40", "Lev 27", "Num 36", "Deu 34", "Jos 24", "Jdg 21", "Rut 4",
		"1Sa 31", "2Sa 24", "1Ki 22", "2Ki 25", "1Ch 29", "2Ch 36", "Ezr 10", "Neh 13",
		"Est 10", "Job 42", "Psa 150", "Pro 31", "Ecc 12", "Son 8", "Isa 66", "Jer 52",
		"Lam 5", "Eze 48", "Dan 12", "Hos 14", "Joe 3", "Amo 9", "Oba 1", "Jon 4",
		"Mic 7", "Nah 3", "Hab 3", "Zep 3", "Hag 2", "Zec 14", "Mal 4",
		"Mat 28", "Mar 16", "Luk 24", "Joh 21", "Act 28", "Rom 16", "1Co 16", "2Co 13",
		"Gal 6", "Eph 6", "Phi 4", "Col 4", "1Th 5", "2Th 3", "1Ti 6", "2Ti 4",
		"Tit 3", "Phm 1", "Heb 13", "Jas 5", "1Pe 5", "2Pe 3", "1Jn 5", "2Jn 1",
		"3Jn 1", "Jud 1", "Rev 22"
	};

	final static public String[] BIBLE_BOOKS_KR = {
		"창세기 50", "출애굽기 40", "레위기 27", "민수기 36", "신명기 34", "여호수아 24", "사사기 21", "룻기 4",
		"사무엘상 31", "사무엘하 24", "열왕기상 22", "열왕기하 25", "역대상 29", "역대하 36", "에스라 10", "느헤미야 13",
		"에스더 10", "욥기 42", "시편 150", "잠언 31", "전도서 12", "아가 8", "이사야 66", "예레미야 52",
		"애가 5", "에스겔 48", "다니엘 12", "호세아 14", "요엘 3", "아모스 9", "오바댜 1", "요나 4",
		"미가 7", "나훔 3", "하박국 3", "스바냐 3", "학개 2", "스가랴 14", "말라기 4",
		"마태복음 28", "마가복음 16", "누가복음 24", "요한복음 21", "사도행전 28", "로마서 16", "고린도전서 16", "고린도후서 13",
		"갈라디아서 6", "에베소서 6", "빌립보서 4", "골로새서 4", "데살로니가전서 5", "데살로니가후서 3", "디모데전서 6", "디모데후서 4",
		"디도서 3", "빌레몬서 1", "히브리서 13", "야고보서 5", "베드로전서 5", "베드로후서 3", "요한일서 5", "요한이서 1",
		"요한삼서 1", "유다서 1", "요한계시록 22"
	};

	/**
	 * The reading record: bookChapters[book][chapter] is true once that chapter is saved. Index 0
	 * of each row is unused, so chapters keep their own numbers.
	 */
	public static boolean[][] bookChapters = new boolean[BIBLE_BOOKS.length][];
	static {
		for(int i = 0; i < BIBLE_BOOKS.length; i++) {
			// For example, "Gen 50" gives a row of 51 flags, indices 0 to 50, so chapter 50 is a
			// valid index.
			bookChapters[i] = new boolean[Integer.parseInt(BIBLE_BOOKS[i].split(" ")[1]) + 1];
		}
	}

	/**
	 * Records the chapter of a page such as ".../Revision/Revision-Gen-3.html" as read. A URL that
	 * names no book and chapter records nothing.
	 */
	public static void setBookChapters(String pageURL) {
		// Takes the last path segment, cuts it at the first dot and splits it on hyphens, so
		// "Revision-Gen-3.html" becomes {"Revision", "Gen", "3"}.
		String[] tempPageNames = pageURL.substring(pageURL.lastIndexOf('/') + 1)
			.split("\\.")[0].split("-");
		// Pages such as "Bible4Revision.html" or "365.html" yield one part and are ignored.
		if(tempPageNames.length != 3) {
			return;
		}

		for(int i = 0; i < BIBLE_BOOKS.length; i++) {
			if(BIBLE_BOOKS[i].split(" ")[0].equals(tempPageNames[1])) {
				try {
					// A chapter that is not a number throws NumberFormatException, and one beyond
					// the book's count throws ArrayIndexOutOfBoundsException. Both are
					// RuntimeExceptions, so neither escapes.
					bookChapters[i][Integer.parseInt(tempPageNames[2])] = true;
				} catch(RuntimeException e) {
					// Not a chapter number of this book.
				}

				// Tokens are unique, so the first match ends the search; an unknown token leaves
				// the record unchanged.
				break;
			}
		}
	}
}
