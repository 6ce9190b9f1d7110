/*
 * Holds the rank-type spinner shown as the header row of the challenge ranking list; ButterKnife
 * binds the spinner field from the row's view in the constructor.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class ChallengeRankTypeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.challenge_ranks)
    AppCompatSpinner mSpinner;

    public ChallengeRankTypeViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
