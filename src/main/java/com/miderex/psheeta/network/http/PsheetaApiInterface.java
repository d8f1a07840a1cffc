/*
 * Retrofit description of the backend REST endpoints: device registration and sign-up, the
 * category, book, node and unit content tree, and the user's study plan, status and contacts. Path
 * segments are filled by name from the string constants. When built through HttpClient, Gson
 * parses the bodies and the RxJava2 adapter turns each call into a Single, which emits one parsed
 * value, or a Completable, which reports only success or error.
 */
package com.miderex.psheeta.network.http;

import com.miderex.psheeta.network.data.BookResponse;
import com.miderex.psheeta.network.data.CategoryResponse;
import com.miderex.psheeta.network.data.DedicationRes;
import com.miderex.psheeta.network.data.GetStatusesRes;
import com.miderex.psheeta.network.data.GetTodayPlanReqRes;
import com.miderex.psheeta.network.data.NewUserStatus;
import com.miderex.psheeta.network.data.SendContactReq;
import com.miderex.psheeta.network.data.SendPlanReq;
import com.miderex.psheeta.network.data.SendUUIDReq;
import com.miderex.psheeta.network.data.SignUpReq;
import com.miderex.psheeta.network.data.SubCategoryResponse;
import com.miderex.psheeta.network.data.UnitResponse;
import com.miderex.psheeta.network.data.UserIdResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PsheetaApiInterface {
    String USER_ID = "userId";
    String NODE_ID = "nodeId";
    String BOOK_ID = "bookId";
    String UNIT_ID = "unitId";
    String CATEGORY_ID = "categoryId";
    String AMOUNT = "amount";
    String INDEX = "index";

    /**
     * Emits the parsed UserIdResponse once, or an error for a network failure or a non-2xx status.
     */
    @POST("user/register_device")
    Single<UserIdResponse> sendDeviceId(@Body SendUUIDReq request);

    /**
     * Completable because no response body is read; a non-2xx status arrives as an HttpException
     * error.
     */
    @POST("user/minsignup")
    Completable signUp(@Body SignUpReq request);


/*
            ((((((((((((((( cards )))))))))))))))  */

    @GET("data/categories")
    Single<List<CategoryResponse>> getAllCategories();

    /**
     * Example: getCategory("7") issues GET data/category/7 relative to the base URL. Path values
     * are URL-encoded, since encoded defaults to false.
     */
    @GET("data/category/{" + CATEGORY_ID + "}")
    Single<CategoryResponse> getCategory(@Path(CATEGORY_ID) String categoryId);

    @GET("data/dedication")
    Single<DedicationRes> getTodayDedication();

      /* ((((((((((((((( subcategory BOOKS )))))))))))))))    */

    @GET("data/books/{" + CATEGORY_ID + "}")
    Single<List<BookResponse>> getAllSubCategoriesOfCategory(@Path(CATEGORY_ID) String categoryId);

    /**
     * Uses the same data/nodes prefix as the two-segment node query below, but takes only the
     * category.
     */
    @GET("data/nodes/{" + CATEGORY_ID + "}")
    Single<List<SubCategoryResponse>> getSortedsubCategories(@Path(CATEGORY_ID) String categoryId);



      /*((((((((((((((( nodes from node )))))))))))))))    */

    @GET("data/nodes/{" + CATEGORY_ID + "}/{" + NODE_ID + "}")
    Single<List<SubCategoryResponse>> getAllSubCategoriesOfSubCategory(@Path(CATEGORY_ID) String categoryId, @Path(NODE_ID) String nodeId);

    /**
     * Parameters are bound by placeholder name, not by position, so bookId fills the second
     * segment even though it is the first argument.
     */
    @GET("data/book/{" + CATEGORY_ID + "}/{" + BOOK_ID + "}/next")
    Single<SubCategoryResponse> getNextBook(@Path(BOOK_ID) String bookId, @Path(CATEGORY_ID) String categoryId);

    //////  UNITS   //////

    @GET("data/units/{" + CATEGORY_ID + "}/{" + NODE_ID + "}")
    Single<List<UnitResponse.Unit>> getAllUnitsOfBook(@Path(CATEGORY_ID) String categoryId, @Path(NODE_ID) String bookId);

    /**
     * The same name binding applies here: category first in the URL, book second, whatever the
     * argument order.
     */
    @GET("data/book/{" + CATEGORY_ID + "}/{" + BOOK_ID + "}/first_chapter")
    Single<UnitResponse.Unit> getFirstUnitOfBook(@Path(BOOK_ID) String bookId, @Path(CATEGORY_ID) String categoryId);

    @GET("data/unit/{" + CATEGORY_ID + "}/{" + UNIT_ID + "}")
    Single<UnitResponse> getUnit(@Path(CATEGORY_ID) String categoryId, @Path(UNIT_ID) String unitId);

    /**
     * The int index is written as its decimal text; for example, category "3" and index 5 give
     * data/unit/3/index/5.
     */
    @GET("data/unit/{" + CATEGORY_ID + "}/index/{" + INDEX + "}")
    Single<UnitResponse> getUnitByIndex(@Path(CATEGORY_ID) String categoryId, @Path(INDEX) int index);

    //    STUDY     //////////////

    @POST("user/plan")
    Single<GetTodayPlanReqRes> sendCategoriesAndTime(@Body SendPlanReq request);

    /**
     * Carries the user id in the path and a request body of the same type the response is parsed
     * into.
     */
    @POST("user/get_plan/{" + USER_ID + "}")
    Single<GetTodayPlanReqRes> getTodayUnits(@Path(USER_ID) String userId, @Body GetTodayPlanReqRes request);

    /**
     * Only the HTTP outcome matters here; any response body is discarded.
     */
    @POST("user/status")
    Completable sendStatus(@Body NewUserStatus request);

    /**
     * amount fills the AMOUNT segment, for example 20 gives user/status/{userId}/20.
     */
    @GET("user/status/{" + USER_ID + "}/{" + AMOUNT + "}")
    Single<GetStatusesRes> getStatusOfFriends(@Path(USER_ID) String userId, @Path(AMOUNT) int amount);

    @POST("user/friends")
    Completable sendContacts(@Body SendContactReq request);
}
