/*
 * Supplies three pieces of the search screen, chosen by variant, all reading the same state and
 * HomeViewModel. Variant 0 shows a clear button while the query text is non-empty. Variant 1 shows
 * the consent card while a Boolean state is true, wiring its buttons to LocationActions 0 and 1.
 * Any other variant draws the search bar: it binds query changes to onSearchQueryChange, remembers
 * its callbacks in the composer, and uses a variant 0 instance as its trailing icon. The type of
 * state must match the variant: String for variant 0 and the default, Boolean for variant 1, or
 * the cast throws ClassCastException.
 */
package app.facility;

import f0.o1_2;

import uicontent.k2_2;
import uicontent.x2_2;

import x0.g0_2;
import x0.o2_2;

public final class SearchScreenContent implements c8.e_2 {
   public final int variant;
   public final HomeViewModel viewModel;
   public final o2_2 state;

   public SearchScreenContent(HomeViewModel viewModel, o2_2 state, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.state = state;
   }

   @Override
   public final Object f(Object composerArg, Object changedArg) {
      switch (this.variant) {
      case 0: {
         g0_2 composer = (g0_2) composerArg;
         int intValue = (Integer) changedArg;
         if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            // An empty query still opens and closes a group under another key, so the group
            // structure stays the same size whichever branch runs.
            if (((String) this.state.getValue()).length() > 0) {
               composer.X(-1477050316);
               HomeViewModel viewModel = this.viewModel;
               boolean viewModelChanged = composer.h(viewModel);
               Object remembered = composer.L();
               // The action is rebuilt when composer.h(viewModel) returns true or the slot still
               // holds the x0.j_2.a marker. Otherwise the stored instance is reused.
               if (viewModelChanged || remembered == x0.j_2.a) {
                  remembered = new LocationActions(viewModel, 2);
                  composer.i0(remembered);
               }

               k2_2.f((c8.a_2) remembered, null, false, null, HomeComposables.clearSearchIcon, composer, 196608);
               composer.p(false);
            } else {
               composer.X(-1476652462);
               composer.p(false);
            }
         } else {
            composer.R();
         }

         return o7.y_2.a;
      }
      case 1: {
         g0_2 composer = (g0_2) composerArg;
         int intValue = (Integer) changedArg;
         if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            // Unboxing the state value throws NullPointerException if it holds null.
            if ((Boolean) this.state.getValue()) {
               composer.X(779080648);
               HomeViewModel viewModel = this.viewModel;
               boolean viewModelChanged = composer.h(viewModel);
               Object remembered = composer.L();
               x0.c_2 empty = x0.j_2.a;
               if (viewModelChanged || remembered == empty) {
                  remembered = new LocationActions(viewModel, 0);
                  composer.i0(remembered);
               }

               c8.a_2 firstAction = (c8.a_2) remembered;
               // The second action gets its own slot and check, read right after the first.
               // Keeping this order keeps action 0 on the first consent button and action 1 on the
               // second.
               boolean viewModelChangedAgain = composer.h(viewModel);
               Object rememberedSecond = composer.L();
               if (viewModelChangedAgain || rememberedSecond == empty) {
                  rememberedSecond = new LocationActions(viewModel, 1);
                  composer.i0(rememberedSecond);
               }

               FacilityScreens.ConsentCard(firstAction, (c8.a_2) rememberedSecond, composer, 0);
               composer.p(false);
            } else {
               composer.X(779280536);
               composer.p(false);
            }
         } else {
            composer.R();
         }

         return o7.y_2.a;
      }
      default: {
         g0_2 composer = (g0_2) composerArg;
         int intValue = (Integer) changedArg;
         if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            x2_2 searchBar = x2_2.a;
            o2_2 state = this.state;
            String value = (String) state.getValue();
            HomeViewModel viewModel = this.viewModel;
            boolean viewModelChanged = composer.h(viewModel);
            Object remembered = composer.L();
            x0.c_2 empty = x0.j_2.a;
            if (viewModelChanged || remembered == empty) {
               // The reference to onSearchQueryChange is rebuilt only when the view-model check or
               // the empty marker calls for it, so recomposition with the same view-model keeps
               // one instance.
               o1_2 reference = new o1_2(1, viewModel, HomeViewModel.class, "onSearchQueryChange",
                     "onSearchQueryChange(Ljava/lang/String;)V", 0, 0, 5);
               composer.i0(reference);
               remembered = reference;
            }

            c8.c_2 onQueryChange = (c8.c_2) (d8.j_2) remembered;
            Object rememberedSearch = composer.L();
            // These two callbacks do not depend on the view-model, so they are created only while
            // their slot is empty and never replaced.
            if (rememberedSearch == empty) {
               rememberedSearch = new o0.u_2(27);
               composer.i0(rememberedSearch);
            }

            c8.c_2 onSearch = (c8.c_2) rememberedSearch;
            Object rememberedActive = composer.L();
            if (rememberedActive == empty) {
               rememberedActive = new o0.u_2(29);
               composer.i0(rememberedActive);
            }

            c8.c_2 onActiveChange = (c8.c_2) rememberedActive;
            // The trailing icon reuses this class with variant 0 and the same state and
            // view-model. The query text read here therefore also decides whether the clear button
            // appears.
            h1.h_2 trailingIcon = h1.n_2.d(1365816624, new SearchScreenContent(viewModel, state, 0), composer);
            searchBar.a(value, onQueryChange, onSearch, onActiveChange, null, false, HomeComposables.searchIcon,
                  trailingIcon, null, composer, 817917312);
         } else {
            composer.R();
         }

         return o7.y_2.a;
      }
      }
   }
}
