/*
 * Shows a five-step rank row for one rank value fixed at creation. newInstance stores the rank in
 * the arguments, and onCreate reads it back and injects the presenter through UserRankModule.
 * onCreateView then inflates and binds the layout before asking the presenter to fill it in. The
 * presenter calls back into the setters, which swap rank images between selected and unselected
 * drawables, colour dividers and show captions. Order matters: injection must precede
 * onCreateView, and binding must precede presenter.init, because the setters touch bound views.
 */
package com.miderex.psheeta.screen.main.views.userrank;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.core.PsheetaApplication;
import com.miderex.psheeta.screen.main.views.userrank.injection.UserRankModule;

import javax.inject.Inject;

public class UserRankFragment extends BaseFragment implements UserRankContract.View {
    @BindView(R.id.rank_first)
    ImageView rankFirst;
    @BindView(R.id.rank_second)
    ImageView rankSecond;
    @BindView(R.id.rank_third)
    ImageView rankThird;
    @BindView(R.id.rank_fourth)
    ImageView rankFourth;
    @BindView(R.id.rank_fifth)
    ImageView rankFifth;
    @BindView(R.id.second_divider)
    ImageView secondDivider;
    @BindView(R.id.third_divider)
    ImageView thirdDivider;
    @BindView(R.id.fourth_divider)
    ImageView fourthDivider;
    @BindView(R.id.first_divider)
    ImageView firstDivider;
    @BindView(R.id.rank_first_txt)
    TextView firstTxt;
    @BindView(R.id.rank_second_txt)
    TextView secondTxt;
    @BindView(R.id.rank_third_txt)
    TextView thirdTxt;
    @BindView(R.id.rank_fourth_txt)
    TextView fourthTxt;
    @BindView(R.id.rank_fifth_txt)
    TextView fifthTxt;

    /**
     * Bundle key shared by newInstance and onCreate; if the two disagree, getInt returns its
     * default and the rank reads as 0.
     */
    private static final String ARG_RANK = "rank";

    @Inject
    UserRankContract.Presenter presenter;

    /**
     * Stays 0 when no arguments were set, and 0 matches no case in the presenter, so the layout
     * then keeps its defaults.
     */
    private int rank;
    private Unbinder unbinder;


    /**
     * Passing the rank through arguments rather than a constructor lets the framework restore it
     * when it recreates the fragment.
     */
    public static UserRankFragment newInstance(int rank) {
        UserRankFragment fragment = new UserRankFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RANK, rank);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rank = getArguments().getInt(ARG_RANK);
        }
        // Builds a subcomponent around this fragment so the presenter receives this instance as
        // its view; this must happen before onCreateView dereferences presenter.
        PsheetaApplication.appComponent.plus(new UserRankModule(this)).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_rank, container, false);
        // Binding fills the view fields that every setter dereferences, so it has to come before
        // presenter.init.
        unbinder = ButterKnife.bind(this, view);

        // Runs on each view creation, so the selections are reapplied to freshly inflated views.
        presenter.init(rank);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed without onCreateView having run.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void setFirstImageSelected(boolean b) {
        // The first step has no divider to colour, unlike the four setters below.
        rankFirst.setImageResource(b ? R.drawable.rank_yanuka : R.drawable.rank_yanuka_unselected);
    }

    @Override
    public void setSecondImageSelected(boolean b) {
        rankSecond.setImageResource(b ? R.drawable.rank_talmudtora : R.drawable.rank_talmudtora_unselected);
        // Besides the image, this colours firstDivider OxfordBlue, and the next three setters do
        // the same for the second to fourth dividers. The colour lookup relies on getContext()
        // returning a context.
        firstDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.OxfordBlue));
    }

    @Override
    public void setThirdImageSelected(boolean b) {
        rankThird.setImageResource(b ? R.drawable.rank_young : R.drawable.rank_young_unselected);
        secondDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.OxfordBlue));
    }

    @Override
    public void setFourthImageSelected(boolean b) {
        rankFourth.setImageResource(b ? R.drawable.rank_bachur : R.drawable.rank_bachur_unselected);
        thirdDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.OxfordBlue));
    }

    @Override
    public void setFifthImageSelected(boolean b) {
        rankFifth.setImageResource(b ? R.drawable.rank_avrech : R.drawable.rank_avrech_unselected);
        fourthDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.OxfordBlue));
    }


    @Override
    public void setFirstTextVisible(boolean b) {
        // GONE rather than INVISIBLE also frees the caption's space in the layout.
        firstTxt.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSecondTextVisible(boolean b) {
        secondTxt.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setThirdTextVisible(boolean b) {
        thirdTxt.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFourthTextVisible(boolean b) {
        fourthTxt.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFifthTextVisible(boolean b) {
        fifthTxt.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
