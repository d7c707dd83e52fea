// Stand-in for the Facebook SDK 3.x PickerFragment (no sign-in service is rebuilt here): a support
// Fragment with a title and a Done button. There is no graph to load from, so nothing can be
// picked and the selection stays empty.
package com.facebook.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.model.GraphObject;

public abstract class PickerFragment<T extends GraphObject> extends Fragment {
	private String titulo = "";
	private OnDoneButtonClickedListener onDoneButtonClickedListener;

	public interface OnErrorListener {
		void onError(PickerFragment<?> fragment, FacebookException error);
	}

	public interface OnDoneButtonClickedListener {
		void onDoneButtonClicked(PickerFragment<?> fragment);
	}

	public interface OnSelectionChangedListener {
		void onSelectionChanged(PickerFragment<?> fragment);
	}

	/**
	 * The listener is dropped; the SDK keeps it, but here nothing loads, so no error or selection
	 * change could be reported.
	 */
	public void setOnErrorListener(OnErrorListener listener) {
	}

	public void setOnDoneButtonClickedListener(OnDoneButtonClickedListener listener) {
		onDoneButtonClickedListener = listener;
	}

	public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
	}

	public void setTitleText(String titulo) {
		this.titulo = titulo;
	}

	public void loadData(boolean forceReload) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView txtTitulo = new TextView(getActivity());
		txtTitulo.setText(titulo);
		layout.addView(txtTitulo);
		Button btPronto = new Button(getActivity());
		btPronto.setText("OK");
		btPronto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (onDoneButtonClickedListener != null) onDoneButtonClickedListener.onDoneButtonClicked(PickerFragment.this);
			}
		});
		layout.addView(btPronto);
		return layout;
	}
}
