/*
 * Shows question and answer pairs in a RecyclerView, each answer collapsible by tapping its row.
 * The expanded flag on each FaqItem holds the lasting state: binding reads it to set the answer's
 * visibility, and the row's click handler flips both the view and the flag, so a recycled row
 * shows what its item says.
 */
package app.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.belnolor.passwordgenerator.R;

import java.util.List;

public final class FaqAdapter extends RecyclerView.Adapter {
	/**
	 * Must be assigned before the adapter is queried; item count and binding read it directly.
	 */
	public List<FaqItem> items;

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
		FaqAdapter.FaqViewHolder faqViewHolder = (FaqAdapter.FaqViewHolder) holder;
		FaqItem item = this.items.get( position );
		faqViewHolder.questionView.setText( item.question );
		faqViewHolder.answerView.setText( item.answer );
		// Restoring visibility from the item on every bind keeps a recycled holder from showing a
		// previous row's state.
		faqViewHolder.answerView.setVisibility( item.expanded ? View.VISIBLE : View.GONE );
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter( parent, "parent" );
		// attachToRoot is false because the RecyclerView adds the row itself; parent is passed
		// only for its layout parameters.
		View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_faq, parent, false );
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( view, "view" );
		return new FaqAdapter.FaqViewHolder( view );
	}

	/**
	 * Inner rather than static, so the click handler can reach the adapter's items.
	 */
	public final class FaqViewHolder extends RecyclerView.ViewHolder {
		public static final int defaultType = 0;
		public final TextView questionView;
		public final TextView answerView;

		public FaqViewHolder( View itemView ) {
			super( itemView );

			View found = itemView.findViewById( R.id.tvQuestion );
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( found, "itemView.findViewById(R.id.tvQuestion)" );
			this.questionView = (TextView) found;
			found = itemView.findViewById( R.id.tvAnswer );
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( found, "itemView.findViewById(R.id.tvAnswer)" );
			this.answerView = (TextView) found;
			// Tapping a question toggles its answer and remembers the expanded state.
			itemView.setOnClickListener( view -> {
				// -1 means the holder has no adapter position, as while it is being removed, so
				// such taps are ignored.
				if ( getAbsoluteAdapterPosition() != -1 ) {
					answerView.setVisibility( answerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE );
					FaqItem item = items.get( getAbsoluteAdapterPosition() );
					item.expanded = !item.expanded;
				}
			} );
		}
	}
}
