/*
 * Wraps two Retrofit interfaces built from one base address read from a system property and
 * exposes each server call as an RxJava Single or Completable. Most methods pass their arguments
 * straight through. Others first pack them into a request body object, such as SendPlanReq,
 * SignUpReq or NewUserStatus. Nothing is cached, so every subscription to a returned Single or
 * Completable makes a new request.
 */
package com.miderex.psheeta.network;

import com.miderex.psheeta.data.DataContract;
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
import com.miderex.psheeta.network.http.GetTextApiInterface;
import com.miderex.psheeta.network.http.HttpClient;
import com.miderex.psheeta.network.http.PsheetaApiInterface;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * The remote data source: each call goes to the server through PsheetaApiInterface, or, for
 * lesson texts, GetTextApiInterface. Calls run on the io scheduler, so callers may subscribe
 * from any thread.
 */
public class PsheetaApi implements DataContract.Remote {

    /**
     * The setting that holds the server address; it must end in "/".
     */
    public static final String SERVER_PROPERTY = "psheeta.server";
    /**
     * Used only when the system property is not set; it already ends in "/", as SERVER_PROPERTY
     * requires.
     */
    public static final String DEFAULT_SERVER = "http://localhost:8080/";
    /**
     * Appended to the base address, so a base of B/ gives a text base of B/texts/. If the base
     * lacked its trailing slash, the two segments would run together.
     */
    private static final String TEXTS_PATH = "texts/";

    private final PsheetaApiInterface api;
    private final GetTextApiInterface textApi;

    @Inject
    public PsheetaApi() {
        // Read once, in the constructor, so changing the property later only affects PsheetaApi
        // objects built afterwards.
        String baseUrl = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        // The general client and the text client use the same base address except for the texts/
        // suffix.
        api = new HttpClient<>(baseUrl, PsheetaApiInterface.class).getClientApi();
        textApi = new HttpClient<>(baseUrl + TEXTS_PATH, GetTextApiInterface.class).getClientApi();
    }

    @Override
    public Single<List<CategoryResponse>> getAllCategories() {
        return api.getAllCategories().subscribeOn(Schedulers.io());
    }

    @Override
    public Single<SubCategoryResponse> getNextBook(String categoryId, String currentBookId) {
        return api.getNextBook(currentBookId, categoryId).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<BookResponse>> getAllSubCategoriesOfCategory(String categoryId) {
        return api.getAllSubCategoriesOfCategory(categoryId).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<UnitResponse.Unit>> getAllUnitsOfBook(String categoryId, String subCategoryId) {
        return api.getAllUnitsOfBook(categoryId, subCategoryId).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<UnitResponse> getUnit(String categoryId, String unitId) {
        return api.getUnit(categoryId, unitId).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<UnitResponse.Unit> getFirstUnitOfBook(String bookId, String categoryId) {
        return api.getFirstUnitOfBook(bookId, categoryId).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<GetTodayPlanReqRes> getTodayUnits(String userId, GetTodayPlanReqRes lastPlan) {
        // The previous plan goes with the user id, and the reply has the same type, so a reply can
        // be passed straight back as lastPlan on the next call.
        return api.getTodayUnits(userId, lastPlan).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<GetTodayPlanReqRes> SendTimeAndCategories(SendPlanReq.Plan plan, long userId) {
        // userId and plan are wrapped into one SendPlanReq body; the reply is a
        // GetTodayPlanReqRes, the same type getTodayUnits returns.
        return api.sendCategoriesAndTime(new SendPlanReq(userId, plan)).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<SubCategoryResponse>> getSortedSubCategoryOfCategory(String categoryId) {
        return api.getSortedsubCategories(categoryId).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<CategoryResponse> getCategory(String categoryId) {
        return api.getCategory(categoryId).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<BookResponse>> getBooksOfCategory(String categoryId) {
        // Calls the same endpoint as getAllSubCategoriesOfCategory, so both methods return the
        // same list.
        return api.getAllSubCategoriesOfCategory(categoryId).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches a lesson text by its file name and returns it whole; a reply that is not 2xx fails
     * with HttpException.
     */
    @Override
    public Single<String> getTextFromUrl(String fileName) {
        return textApi.getFileFromUrl(fileName)
                .map(response -> {
                    // Retrofit gives a null body for a non-2xx reply, so either case fails the
                    // Single with HttpException instead of a NullPointerException on the next
                    // line.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new HttpException(response);
                    }
                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only this once.
                    return response.body().string();
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<DedicationRes> getTodayDedication() {
        return api.getTodayDedication().subscribeOn(Schedulers.io());
    }

    @Override
    public Single<GetStatusesRes> getFriendsStatuses(String userId, int amount) {
        return api.getStatusOfFriends(userId, amount).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<UserIdResponse> sendDeviceId(String deviceId) {
        // The device id is wrapped in SendUUIDReq; the reply carries the user id that getUserID
        // returns.
        return api.sendDeviceId(new SendUUIDReq(deviceId)).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<UnitResponse> getUnitByIndex(String categoryId, int unitIndex) {
        // unitIndex is sent as given; no range check is made here.
        return api.getUnitByIndex(categoryId, unitIndex).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable signup(String userId, String signUpName, String email, String city, String extra) {
        // The arguments go into SignUpReq in the same order, so a caller that swaps name and email
        // sends each under the other's key.
        return api.signUp(new SignUpReq(userId, signUpName, email, city, extra)).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable sendContact(String userId, List<String> phones) {
        // Completes with no value when the request succeeds and errors otherwise, as a Completable
        // from Retrofit does.
        return api.sendContacts(new SendContactReq(userId, phones)).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<SubCategoryResponse>> getAllSubCategoriesOfSubCategory(String categoryId, String subCategoryId) {
        return api.getAllSubCategoriesOfSubCategory(categoryId, subCategoryId).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable sendStatus(String userId, int rank, String quote) {
        // The quote is stored as the status field of NewUserStatus, next to the user id and rank.
        return api.sendStatus(new NewUserStatus(userId, rank, quote)).subscribeOn(Schedulers.io());
    }
}
