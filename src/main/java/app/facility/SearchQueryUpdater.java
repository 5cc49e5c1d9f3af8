/*
 * e takes a FilterState and a boolean, makes a fresh updater holding both, and runs s at once. s
 * returns a new FilterState copying query, coordinates, radius and type and replacing only the
 * location flag. Example: a state with radius 10, type PMI and flag false, plus true, gives the
 * same query, coordinates, 10 and PMI with the flag true.
 */
package app.facility;

import com.evvador.app.ui.screen.home.TypeCategorie;

public final class SearchQueryUpdater extends u7.i implements c8.f {
    public FilterState L$0;
    public boolean Z$0;

    public SearchQueryUpdater(int arity, s7.c_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object e(Object p0, Object p1, Object p2) {
        FilterState state = (FilterState) p0;
        // Unboxing means a null second argument throws NullPointerException here.
        boolean showMyLocation = (Boolean) p1;
        s7.c_2 completion = (s7.c_2) p2;
        SearchQueryUpdater updater = new SearchQueryUpdater(3, completion);
        updater.L$0 = state;
        updater.Z$0 = showMyLocation;
        return updater.s(o7.y_2.a);
    }

    @Override
    public final Object s(Object obj) {
        FilterState state = this.L$0;
        boolean showMyLocation = this.Z$0;
        n9.d_2.G(obj);
        String query = state.query;
        Double latitude = state.latitude;
        Double longitude = state.longitude;
        Integer radius = state.radius;
        TypeCategorie type = state.type;
        d8.l_2.f("query", query);
        return new FilterState(query, latitude, longitude, radius, type, showMyLocation);
    }
}
