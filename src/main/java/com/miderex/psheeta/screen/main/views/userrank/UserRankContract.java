/*
 * Defines the user rank screen's roles: a presenter given a rank drives a view with five
 * image-selection and five text-visibility setters, while the repository role declares nothing.
 */
package com.miderex.psheeta.screen.main.views.userrank;

public interface UserRankContract {
    interface Repo {

    }

    interface View {
        void setFirstImageSelected(boolean b);

        void setSecondImageSelected(boolean b);

        void setThirdImageSelected(boolean b);

        void setFourthImageSelected(boolean b);

        void setFifthImageSelected(boolean b);

        void setFirstTextVisible(boolean b);

        void setSecondTextVisible(boolean b);

        void setThirdTextVisible(boolean b);

        void setFourthTextVisible(boolean b);

        void setFifthTextVisible(boolean b);
    }

    interface Presenter {

        /**
         * UserRankPresenter reacts only to ranks 1 to 5.
         */
        void init(int rank);
    }
}
