package app.facility;

/**
 * This combines six inputs, the query, coordinates, radius and type, into a filter state with the
 * location flag off.
 */
public final class SearchQueryInvoke extends u7.i implements c8.i {
    public String L$0;
    public Double L$1;
    public Double L$2;
    public Integer L$3;
    public FacilityType L$4;

    public SearchQueryInvoke(s7.c_2 completion) {
        super(6, completion);
    }

    @Override
    public final Object s(Object obj) {
        String query = this.L$0;
        Double latitude = this.L$1;
        Double longitude = this.L$2;
        Integer radius = this.L$3;
        FacilityType type = this.L$4;
        n9.d_2.G(obj);
        // The location flag always starts false here, and a later step sets it.
        return new FilterState(query, latitude, longitude, radius, type, false);
    }
}
