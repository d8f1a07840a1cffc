/*
 * Turns a rank into view calls: every step up to and including the rank is shown as selected, and
 * only the caption for the rank itself is made visible.
 */
package com.miderex.psheeta.screen.main.views.userrank;

import javax.inject.Inject;

public class UserRankPresenter implements UserRankContract.Presenter {

    UserRankContract.View view;

    @Inject
    public UserRankPresenter(UserRankContract.View view) {
        this.view = view;
    }

    @Override
    public void init(int rank) {
        // Cases fall through. Rank 3 enters at case 3 and runs the third, second and first setters
        // before the break. Ranks outside 1 to 5 match nothing and leave the images untouched.
        switch (rank) {
            case 5:
                view.setFifthImageSelected(true);
            case 4:
                view.setFourthImageSelected(true);
            case 3:
                view.setThirdImageSelected(true);
            case 2:
                view.setSecondImageSelected(true);
            case 1:
                view.setFirstImageSelected(true);
                break;

        }

        // This switch breaks after each case, so at most one caption appears; for rank 3, only
        // setThirdTextVisible runs.
        switch (rank) {
            case 1:
                view.setFirstTextVisible(true);
                break;
            case 2:
                view.setSecondTextVisible(true);
                break;
            case 3:
                view.setThirdTextVisible(true);
                break;
            case 4:
                view.setFourthTextVisible(true);
                break;
            case 5:
                view.setFifthTextVisible(true);
                break;
        }
    }
}
