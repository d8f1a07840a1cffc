/*
 * Converts between the server's book response and the local Realm book, field by field.
 */
package com.miderex.psheeta.data.mapper;

import com.miderex.psheeta.data.local.realm.Book;
import com.miderex.psheeta.network.data.BookResponse;

public class BookMapper {

    public static Book mapFromResponse(BookResponse b, String categoryId) {
        return new Book(b.getBookId(), b.getBookName(), b.getNumOfUnits(), categoryId);
    }

    /**
     * The reverse mapping copies only id, name and unit count, so the book's category id is not
     * carried back.
     */
    public static BookResponse mapFromBook(Book b) {
        BookResponse bookRes = new BookResponse();
        bookRes.setBookId(b.getId());
        bookRes.setBookName(b.getName());
        bookRes.setNumOfUnits(b.getUnitsNumber());
        return bookRes;
    }
}
