/*
 * Shows one member's notes: a header with the member picture and note count, a category spinner, a
 * swipe-to-refresh list and an empty-state view. onViewCreated injects the dependencies, wires the
 * listeners, fills the spinner and attaches the adapter. It then binds this fragment as the
 * presenter's view and shows the current category and the user picture. onResume asks the
 * presenter to load notes and onPause clears the presenter's subscriptions. Between those calls
 * the presenter drives the screen through the NoteView callbacks. Views are found through a per-id
 * cache that onDestroyView empties.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import velrato.android.shared.resources.R2.ViewIds;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.dimension.DimensionConverter;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.model.NoteItem;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.presenter.NotesPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * View for showing a list of notes, specifically made for displaying notes about a specific member.
 */
public final class CoachClientNotesFragment extends Fragment implements NoteView,
            CoachClientDetailActivity.ClientDetailView {
    /**
     * Injected fields stay null until onViewCreated runs the injector, and each use throws an
     * uninitialized-property exception if that has not happened yet.
     */
    @Inject
    public NotesPresenter presenter;
    @Inject
    public NoteOverviewAdapter noteOverviewAdapter;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public DimensionConverter dimensionConverter;

    /**
     * Maps a view id to the View found for it; filled lazily by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    /**
     * Used by the listener classes to reach the presenter; it throws if called before injection.
     */
    public final NotesPresenter getPresenter() {
        NotesPresenter notesPresenter = presenter;
        if (notesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return notesPresenter;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery, not here.
        View inflate = layoutInflater.inflate(R.layout.fragment_coach_client_notes, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026_notes, container, false)");
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Must run before any injected field below is read; until this point presenter and the
        // other fields are null.
        Injector.from(getActivity()).inject(this);

        // Let the refresh indicator start at 144dp and end at 160dp
        DimensionConverter dimensionConverter = this.dimensionConverter;
        if (dimensionConverter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        int topOffset = dimensionConverter.dpToPx(144.0f);
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout =
                (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSwipeRefreshLayout, "swipe_refresh");
        // The current end offset is subtracted here and added back below, so the indicator travels
        // its usual distance and comes to rest at topOffset. For example, at density 2 with an end
        // offset of 128 px, topOffset is 288, start is 160 and end is 288.
        int startOffset = topOffset - brandAwareSwipeRefreshLayout.getProgressViewEndOffset();
        brandAwareSwipeRefreshLayout =
                (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSwipeRefreshLayout, "swipe_refresh");
        // Both reads of getProgressViewEndOffset come before setProgressViewOffset, so they return
        // the same value and endOffset always equals topOffset.
        int endOffset = startOffset + brandAwareSwipeRefreshLayout.getProgressViewEndOffset();
        dimensionConverter = this.dimensionConverter;
        if (dimensionConverter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        // The pull-down target is 16dp lower than the resting offset; at density 2 that is 320 px
        // against 288.
        int endTarget = dimensionConverter.dpToPx(160.0f);
        ((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipe_refresh)).setProgressViewOffset(false,
                    startOffset, endOffset);
        ((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipe_refresh)).setProgressViewEndTarget(false, endTarget);

        ((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(
                    ViewIds.swipe_refresh)).setOnRefreshListener(new RefreshListener(this));
        ((CardView) _$_findCachedViewById(ViewIds.write_note)).setOnClickListener(new WriteNoteClickListener(this));
        ((RelativeLayout) _$_findCachedViewById(ViewIds.notes_header)).setOnClickListener(new NotesHeaderClickListener(this));
        ((NoContentView) _$_findCachedViewById(ViewIds.no_content)).hideLoader();
        ((NoContentView) _$_findCachedViewById(ViewIds.no_content)).setImage(R.drawable.no_notes_found);
        ((NoContentView) _$_findCachedViewById(ViewIds.no_content)).setText(R.string.no_notes);
        // The first spinner entry shows the notes of all categories
        ClientType[] values = ClientType.values();
        // Holds values.length + 1 labels, with "all" first, which gives the offset of one used by
        // CategorySelectedListener and showCategory.
        ArrayList arrayList = new ArrayList(values.length);
        arrayList.add(getString(R.string.all));
        for (ClientType clientType : values) {
            arrayList.add(getString(clientType.getNameResId()));
        }
        ArrayAdapter arrayAdapter =
                new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, arrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) _$_findCachedViewById(ViewIds.category);
        Intrinsics.checkExpressionValueIsNotNull(spinner, "category");
        spinner.setAdapter(arrayAdapter);
        ((Spinner) _$_findCachedViewById(ViewIds.category)).setOnItemSelectedListener(new CategorySelectedListener(this));

        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.notes_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "notes_list");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.notes_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "notes_list");
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView, the view
        // that scrollTo scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.notes_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "notes_list");
        NoteOverviewAdapter noteOverviewAdapter = this.noteOverviewAdapter;
        if (noteOverviewAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noteOverviewAdapter");
        }
        // The same injected adapter instance is the one showNotes later fills.
        recyclerView.setAdapter(noteOverviewAdapter);

        NotesPresenter notesPresenter = presenter;
        if (notesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        NoteView noteView = this;
        Intrinsics.checkParameterIsNotNull(noteView, "view");
        // The view must be bound before the presenter calls any view method below; otherwise those
        // calls would throw for an uninitialized view.
        notesPresenter.view = noteView;
        noteView = notesPresenter.view;
        if (noteView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Restores the spinner to the presenter's current category; null selects the "all" entry.
        noteView.showCategory(notesPresenter.category);
        // userDetails is only checked for presence here, because the file name below comes from a
        // static call.
        if (notesPresenter.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        String pictureFileName = UserDetails.getPictureFileName();
        Intrinsics.checkExpressionValueIsNotNull(VelratoAppBase.instance, "VelratoAppBase.instance");
        // The URL is the app's base URL, then the thumbnail path, then the picture file name.
        String pictureUrl = VelratoAppBase.instance.getBaseUrl() + "/thumb/userpic/l/" + pictureFileName;
        noteView = notesPresenter.view;
        if (noteView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        noteView.showUserPicture(pictureUrl);
    }

    @Override
    public final void onResume() {
        super.onResume();
        NotesPresenter notesPresenter = presenter;
        if (notesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Notes are loaded again on every resume, so changes made while the screen was hidden
        // appear when it returns.
        notesPresenter.loadNotes();
    }

    @Override
    public final void onPause() {
        super.onPause();
        NotesPresenter notesPresenter = presenter;
        if (notesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Clearing the subscriptions drops loads still in flight, so they do not call back into
        // the view while it is paused.
        notesPresenter.subscriptions.clear();
    }

    @Override
    public final void showUserPicture(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        imageLoader.load(url).centerCrop().into((RoundedImageView) _$_findCachedViewById(ViewIds.member_picture));
    }

    @Override
    public final void showNoteCount(int i) {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.amount);
        Intrinsics.checkExpressionValueIsNotNull(textView, "amount");
        // The count is passed as the argument of the notes format string.
        textView.setText(getString(R.string.notes, Integer.valueOf(i)));
    }

    @Override
    public final void showCategory(ClientType clientType) {
        if (clientType != null) {
            ClientType[] values = ClientType.values();
            int length = values.length;
            for (int i = 0; i < length; i++) {
                // Constants are matched by technical value. A match at enum index i selects
                // spinner position i + 1, so the second constant gives position 2. If nothing
                // matches, the selection is left as it was.
                if (Intrinsics.areEqual((Object) values[i].getTechnicalValue(), (Object) clientType.getTechnicalValue())) {
                    // Spinner position 0 is the "all" entry
                    ((Spinner) _$_findCachedViewById(ViewIds.category)).setSelection(i + 1);
                }
            }
            // Returning here keeps the null case, which selects "all", apart.
            return;
        }

        ((Spinner) _$_findCachedViewById(ViewIds.category)).setSelection(0);
    }

    @Override
    public final void showNotes(final List<? extends NoteItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        ((RecyclerView) _$_findCachedViewById(ViewIds.notes_list)).post(new Runnable() {
            @Override
            public final void run() {
                NoteOverviewAdapter adapter = CoachClientNotesFragment.this.noteOverviewAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noteOverviewAdapter");
                }
                List<? extends NoteItem> items = list;
                Intrinsics.checkParameterIsNotNull(items, "items");
                // The whole list is replaced; with stable ids, notifyDataSetChanged lets
                // RecyclerView match old and new rows by note id.
                adapter.notes = items;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public final void showNotesList() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.notes_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "notes_list");
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideNotesList() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.notes_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "notes_list");
        // GONE, so the hidden list also takes no space.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmptyState() {
        ((NoContentView) _$_findCachedViewById(ViewIds.no_content)).showEmptyState();
    }

    @Override
    public final void hideEmptyState() {
        ((NoContentView) _$_findCachedViewById(ViewIds.no_content)).hideContent();
    }

    @Override
    public final void scrollTo(int i) {
        // The lookup returns null once the fragment has no view, so scrollTo does nothing then;
        // the other callbacks have no such check.
        if (((NestedScrollView) _$_findCachedViewById(ViewIds.scrollview)) != null) {
            ((NestedScrollView) _$_findCachedViewById(ViewIds.scrollview)).scrollTo(0, i);
        }
    }


    @Override
    public final void hideRefreshing() {
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout =
                (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSwipeRefreshLayout, "swipe_refresh");
        // Stops the indicator that a swipe started.
        brandAwareSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache makes later lookups search the newly created view instead of
        // returning views from the destroyed layout.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Returns the cached View for an id, or on a miss finds it under getView() and stores it. The
     * result is null when the fragment has no view. A null result from findViewById is stored, but
     * it still counts as a miss on the next call, so it is searched for again.
     */
    public final View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                _$_findViewCache.put(i, view);
            } else {
                return null;
            }
        }
        return view;
    }
}
