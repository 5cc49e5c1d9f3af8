/*
 * invoke builds a fresh instance, stores the first five arguments in L$0 to L$4, takes the sixth
 * as the completion and runs s at once with o7.y_2.a. s reads those fields back, passes obj to
 * n9.d_2.G, then builds the FilterState. Values pass through unchanged, so a null coordinate,
 * radius or type stays null.
 */
package app.facility;

import com.evvador.app.ui.screen.home.TypeCategorie;

/**
 * This combines five inputs, the query, coordinates, radius and type, into a filter state with the
 * location flag off.
 */
public final class SearchQueryInvoke extends u7.i implements c8.i {
    public String L$0;
    public Double L$1;
    public Double L$2;
    public Integer L$3;
    public TypeCategorie L$4;

    public SearchQueryInvoke(s7.c_2 completion) {
        super(6, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
        // A new instance per call keeps one call's stored values from being overwritten by
        // another.
        SearchQueryInvoke lambda = new SearchQueryInvoke((s7.c_2) p5);
        lambda.L$0 = (String) p0;
        lambda.L$1 = (Double) p1;
        lambda.L$2 = (Double) p2;
        lambda.L$3 = (Integer) p3;
        lambda.L$4 = (TypeCategorie) p4;
        return lambda.s(o7.y_2.a);
    }

    @Override
    public final Object s(Object obj) {
        String query = this.L$0;
        Double latitude = this.L$1;
        Double longitude = this.L$2;
        Integer radius = this.L$3;
        TypeCategorie type = this.L$4;
        n9.d_2.G(obj);
        return new FilterState(query, latitude, longitude, radius, type, false);
    }
}
