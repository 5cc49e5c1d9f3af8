/*
 * Runs in one of two modes set by the constructor: kind 1 queries the horaires table for one day
 * and maps each row to a Horaire, and kind 0 passes the current l1.u_2 value back to l1.u_2.k and
 * returns o7.y_2.a. Errors from either branch are rethrown unchanged through sneakyThrow.
 */
package app.background;

import task.l0_2;

import com.evvador.app.data.model.Horaire;

import java.util.ArrayList;

public final class HoraireQueryLambda implements c8.c_2 {
    public final int day;
    /**
     * Set to 0 by the constructor that takes a d0_2, which ignores that argument, and to 1 by the
     * day-only constructor; any value other than 0 runs the query branch.
     */
    public final int kind;

    public HoraireQueryLambda(d0_2 state, int day) {
        this.kind = 0;
        this.day = day;
    }

    @Override
    public final Object i(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    {
                        l0_2 scope = (l0_2) obj;
                        // The current value may be null, and then no observer is read; the scope
                        // argument is only cast and null-checked through getClass.
                        l1.g_2 current = l1.u_2.e();
                        c8.c_2 readObserver = current != null ? current.e() : null;
                        l1.u_2.k(current, l1.u_2.h(current), readObserver);
                        scope.getClass();
                        return o7.y_2.a;
                    }
                default:
                    {
                        g5.a_2 connection = (g5.a_2) obj;
                        d8.l_2.f("_connection", connection);
                        g5.c_2 statement = connection.c0("SELECT * FROM horaires WHERE jour = ?");
                        ArrayList arrayList;
                        try {
                            // day is bound to the single placeholder, so the query returns only
                            // rows whose jour equals it, and an empty list when none match.
                            statement.a(1, this.day);
                            // Column positions are looked up by name once, before the row loop, so
                            // the loop reads by index.
                            int columnIndex = n9.d_2.x(statement, "finess_et");
                            int columnIndex2 = n9.d_2.x(statement, "jour");
                            int columnIndex3 = n9.d_2.x(statement, "ouverture1");
                            int columnIndex4 = n9.d_2.x(statement, "fermeture1");
                            int columnIndex5 = n9.d_2.x(statement, "ouverture2");
                            int columnIndex6 = n9.d_2.x(statement, "fermeture2");
                            arrayList = new ArrayList<>();
                            while (statement.R()) {
                                // Only ouverture2 and fermeture2 are checked with isNull and may
                                // become null; jour is read as a long and narrowed to int.
                                arrayList.add(new Horaire(statement.j(columnIndex), (int) statement.getLong(columnIndex2), statement.j(columnIndex3), statement.j(columnIndex4), statement.isNull(columnIndex5) ? null : statement.j(columnIndex5), statement.isNull(columnIndex6) ? null : statement.j(columnIndex6)));
                            }
                        } finally {
                            // The statement is closed even when reading a row throws, before the
                            // error reaches the outer catch.
                            statement.close();
                        }
                        return arrayList;
                    }
            }
        } catch (Throwable th) {
            // Any Throwable, checked or not, leaves i unwrapped, because sneakyThrow throws it as
            // it is.
            throw sneakyThrow(th);
        }
    }

    public HoraireQueryLambda(int day) {
        this.kind = 1;
        this.day = day;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
