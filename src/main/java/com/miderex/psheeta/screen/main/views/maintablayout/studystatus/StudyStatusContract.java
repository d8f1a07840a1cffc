/*
 * Declares three roles for the study status screen: a View that shows rank, name, points and
 * categories; a Presenter that loads data and drives that View; and a Repo that serves user data,
 * study history and category books. Repo results arrive as Singles that emit once, except the
 * server lookup by category, which is an Observable.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus;

import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.data.local.uimodel.CategoryType;
import com.miderex.psheeta.network.data.BookResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface StudyStatusContract {
    interface View {
        void setImageRank(int imageRes);

        void setUserName(String userName);

        void setUserRankAndPoints(String rank, int points);

        void setCategories(List<CategoryType> categories);

        void showLoadingProgress(boolean isShow);

        /**
         * The fragment's implementation posts an event carrying the category name, its whole
         * current list and this position.
         */
        void replaceToFullStudyStatus(String categoryName, int position);

        void showHint();
    }

    interface Presenter {
        void getUserInfo();

        int getUserRank();

        void checkHintWasShown();

        void initCategoryList();
    }

    interface Repo {
        Single<String> loadUserName();

        Single<Integer> getUserPoint();

        Single<Integer> getUserRank();

        /**
         * The hint flag is written and read synchronously, unlike the other Repo calls.
         */
        void setStudyStatusScreenHintWasShown(boolean wasShown);

        boolean isStudyStatusScreenHintWasShown();

        Single<List<CategoryPreferenceItem>> getAllStudyHistoryAndPref();

        /**
         * Progress for one book inside a category, looked up by ids.
         */
        Single<Integer> getProgressOfSubCategory(String bookId,
                                                 String categoryId);

        Observable<List<BookResponse>> getSubCategoryFromServerByCategoryId(
            String categoryId);

        Single<List<BookResponse>> getSubCategoryFromLocal(String categoryId);

        Single<List<BookResponse>> getSubCategoryFromRemote(String categoryId);
    }
}
