/*
 * Selects one booking or who-is-in-club API call by an integer id fixed at construction and
 * invokes it with the shared API and the single argument passed to invoke. Cases 0 to 8 cover
 * class and personal-training bookings, cancellations, options and slots, and any other id falls
 * to the default branch.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils;

import com.talsatro.perfectgym.api.PerfectGymApi;
import com.talsatro.perfectgym.data.repo.BookClassI;
import com.talsatro.perfectgym.data.repo.BookPtI;
import com.talsatro.perfectgym.data.repo.CancelClassI;
import com.talsatro.perfectgym.data.repo.CancelPtI;
import com.talsatro.perfectgym.data.repo.TokenI;
import com.talsatro.perfectgym.data.repo.fetchers.ClassesBookingsFetcherKt;
import com.talsatro.perfectgym.data.repo.fetchers.PersonalTrainingsFetcherKt;
import com.talsatro.perfectgym.data.repo.fetchers.WhoIsInClubFetcherKt;

import fi.b_2;
import rh.h;

public final class BookingFetchers implements b_2 {
    public final int id;
    public final PerfectGymApi api;

    public BookingFetchers(PerfectGymApi perfectGymApi, int i) {
        this.id = i;
        this.api = perfectGymApi;
    }

    /**
     * The argument is cast to the type the chosen call expects, so passing the wrong type for this
     * id throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return WhoIsInClubKt.fetchWhoIsInClub(this.api, (TokenI) obj);
            case 1:
                return ClassesBookingsFetcherKt.fetchClassBookingStatus(this.api, (h) obj);
            case 2:
                return ClassesBookingsFetcherKt.cancelClass(this.api, (CancelClassI) obj);
            case 3:
                return ClassesBookingsFetcherKt.bookClass(this.api, (BookClassI) obj);
            case 4:
                return ClassesBookingsFetcherKt.fetchClassBookingOptions(this.api, (h) obj);
            case 5:
                return PersonalTrainingsFetcherKt.fetchTorreRexSlots(this.api, (h) obj);
            case 6:
                return PersonalTrainingsFetcherKt.bookTorreRex(this.api, (BookPtI) obj);
            case 7:
                return PersonalTrainingsFetcherKt.fetchTorreRexBookingOptions(this.api, (h) obj);
            case 8:
                return PersonalTrainingsFetcherKt.cancelTorreRex(this.api, (CancelPtI) obj);
            // Every id outside 0 to 8, including negative ones, builds a new fetcher from the API
            // on each call and applies it to the token.
            default:
                return WhoIsInClubFetcherKt.whoIsInClubFetcher(this.api).invoke((TokenI) obj);
        }
    }
}
