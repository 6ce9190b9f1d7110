package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.common.structure.domain.sync.SyncListener;

/**
 * A client detail tab's reaction to the end of a sync.
 */
public abstract class CardAction extends SyncListener {
}
