package com.talsatro.perfectgym.appmodel;

import app.mapping.ClubDetailsMappers;
import app.mapping.ContactClubAppModelOutput;
import app.mapping.MappingAdapter;
import app.support.RxExtensions;

public abstract class ContactActions {
    /**
     * Maps three contact events to actions; events of other types are ignored.
     */
    public static final ContactClubAppModelOutput createContactActions(eg.e_2 event) {
        eh.f0_2 sendEmailEvents = event.F(AppEvent.User.SendEmail.class);
        ClubDetailsMappers emailMapper = new ClubDetailsMappers(20);
        MappingAdapter emailAdapter = new MappingAdapter(emailMapper, 25);
        dg.c_2 emailActions = RxExtensions.publishLatest(new eh.f0_2(sendEmailEvents, emailAdapter, 3));
        eh.f0_2 dialPhoneEvents = event.F(AppEvent.User.DialPhone.class);
        ClubDetailsMappers phoneMapper = new ClubDetailsMappers(21);
        MappingAdapter phoneAdapter = new MappingAdapter(phoneMapper, 26);
        dg.c_2 phoneActions = RxExtensions.publishLatest(new eh.f0_2(dialPhoneEvents, phoneAdapter, 3));
        eh.f0_2 openMapEvents = event.F(AppEvent.User.OpenMap.class);
        ClubDetailsMappers mapMapper = new ClubDetailsMappers(22);
        MappingAdapter mapAdapter = new MappingAdapter(mapMapper, 27);
        // The merged actions keep no order between the three sources; each emits as its own event
        // arrives.
        qg.g_2 actions = qg.g_2.C(emailActions, RxExtensions.publishLatest(new eh.f0_2(openMapEvents, mapAdapter, 3)), phoneActions);
        return new ContactClubAppModelOutput(actions);
    }
}
