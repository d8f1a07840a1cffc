/*
 * Dagger module for the edit-study-order screen. It supplies the view given to its constructor and
 * binds the Presenter and Repo contracts to EditStudyOrderPresenter and RepoImpl, whose instances
 * Dagger constructs itself.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderContract;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class EditStudyOrderModule {

	/**
	 * Kept so that each request for the view returns this same object.
	 */
	EditStudyOrderContract.View view;

	public EditStudyOrderModule(EditStudyOrderContract.View view) {
		this.view = view;
	}

	@Provides
	public EditStudyOrderContract.View providesView() {
		return view;
	}

	@Provides
	public EditStudyOrderContract.Presenter providesPresenter(
			EditStudyOrderPresenter presenter) {
		return presenter;
	}

	@Provides
	public EditStudyOrderContract.Repo providesRepo(RepoImpl repo) {
		return repo;
	}
}
