/*
 * Lays out uploadable image previews in a grid, followed by a placeholder tile for adding more,
 * and drives their uploads. Companion.newInstance sets the style, the inner PicContainerManager,
 * the delegates and the capacity, and must run before any other method, because most of them throw
 * while the manager, style or placeholder is unset. addPicViews inserts views before the
 * placeholder, registers them with the manager and starts uploads for waiting ones. Delete and
 * preview clicks come back through handlers built in the constructor. The manager owns the list of
 * registered views and an UploadingManager, whose progress and result callbacks find the matching
 * view by its UploadableData and update it.
 */
package com.evrario.lib.nxdesign.imguploader.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrario.lib.nxdesign.imguploader.Logger;
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt;
import com.evrario.lib.nxdesign.imguploader.PicView;
import com.evrario.lib.nxdesign.imguploader.PicViewStyle;
import com.evrario.lib.nxdesign.imguploader.SealedUri;
import com.evrario.lib.nxdesign.imguploader.UploadableData;
import com.evrario.lib.nxdesign.imguploader.UploadingManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Children stay in insertion order, and the placeholder, when present, is the last child.
 * onMeasure and onLayout place every child purely by its index.
 */
public final class PicViewContainer extends ViewGroup {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    // Kotlin callers cannot reach the Companion field; this forwards to it.
    public static PicViewContainer newInstance(Context context, PicViewStyle type, Function0<Unit> delegateOnPlaceholderClick, Function2<? super SealedUri, ? super Integer, Unit> delegateOnPreviewClick, int capacity, String uploadurl, String uploadname, Class<? extends UrlModel> clazz, HashMap<String, String> params, Function1<? super SealedUri, Unit> onImageAddedListener, Function1<? super SealedUri, Unit> onImageRemovedListener) {
        return Companion.newInstance(context, type, delegateOnPlaceholderClick, delegateOnPreviewClick, capacity, uploadurl, uploadname, clazz, params, onImageAddedListener, onImageRemovedListener);
    }
    private Function0<Unit> placeholderClickDelegate;
    private Function2<? super SealedUri, ? super Integer, Unit> previewClickDelegate;
    private PicViewStyle style;
    private Function1<? super SealedUri, Unit> imageAddedListener;
    private Function1<? super SealedUri, Unit> imageRemovedListener;
    /**
     * Set once by newInstance; every reader throws UninitializedPropertyAccessException while it
     * is still null.
     */
    private PicViewContainer.PicContainerManager picContainerManager;
    private PlaceHolderView placeHolderView;
    private final Context context;
    private final String uploadUrl;
    private final String uploadName;
    private final Class<? extends UrlModel> uploadModelClass;
    /**
     * Maximum number of registered pictures before the placeholder stops being re-added by
     * addPicViews. It starts at 1 here and is replaced by newInstance.
     */
    private int capacity;
    /**
     * Columns per row and the gap between columns are both computed in onMeasure and read by
     * onLayout, so layout depends on an earlier measure pass that had children.
     */
    private int numPerLine;
    private int horizontalDivider;
    /**
     * Inner width, the measured width minus left and right padding, which numPerLine and
     * horizontalDivider are derived from.
     */
    private int availableWidth;
    /**
     * Handlers given to each PicView in addPicViews; they route delete, preview and upload-start
     * events back to this container and its manager.
     */
    private Function1<? super PicView, Unit> onDeleteClick;
    private Function1<? super PicView, Unit> onPreviewClick;
    private Function1<? super PicView, Unit> onStartUpload;

    /**
     * Cancels every upload through the manager's UploadingManager; the views stay attached and
     * registered.
     */
    public final void cancelAllUploading() {
        PicContainerManager manager = this.picContainerManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicContainerManager");
        }

        manager.cancelAll();
    }

    /**
     * Unregisters first so the manager's count drops, then detaches the view and puts the
     * placeholder back at the end if it is not already last. This re-adds it even when the
     * container had been full. The removed listener receives the view's data last.
     */
    public final void removePicView(PicView picView) {
        PicContainerManager manager = this.picContainerManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicContainerManager");
        }

        manager.unregist(picView);
        this.removeView((View) picView);
        this.addPlaceHolderView();
        Function1<? super SealedUri, Unit> listener = this.imageRemovedListener;
        if (listener != null) {
            listener.invoke(picView.getData());
        }

    }

    /**
     * An empty list changes nothing. Otherwise the placeholder is taken out so the new views land
     * before it, and it returns only if the manager still has room. Example: capacity 3 with one
     * picture, adding two leaves three registered; isNotFull is then false, so no placeholder is
     * shown.
     */
    public final void addPicViews(List<PicView> picviewList) {
        if (!picviewList.isEmpty()) {
            PlaceHolderView holder = this.placeHolderView;
            if (holder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPlaceHolderView");
            }

            this.removeView((View) holder);

            for (PicView picView : picviewList) {
                this.addView((View) picView);
                picView.setDelegateOnDeleteClick(this.onDeleteClick);
                picView.setDelegateOnPreviewClick(this.onPreviewClick);
                PicContainerManager manager = this.picContainerManager;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPicContainerManager");
                }

                manager.regist(picView);
                // Only views in the WAITING state get the start delegate and begin uploading;
                // views in other states are just shown and registered.
                if (picView.getStatus() == PicView.Status.WAITING) {
                    picView.setDelegateOnStart(this.onStartUpload);
                    picView.startUpload();
                }

                // The added listener fires once per view, after the view is attached and
                // registered.
                Function1<? super SealedUri, Unit> listener = this.imageAddedListener;
                if (listener != null) {
                    listener.invoke(picView.getData());
                }
            }

            PicContainerManager manager = this.picContainerManager;
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPicContainerManager");
            }

            if (manager.isNotFull()) {
                this.addPlaceHolderView();
            }

        }
    }

    public final Class<? extends UrlModel> getMClazz() {
        return this.uploadModelClass;
    }

    public final Context getMContext() {
        return this.context;
    }

    public final String getMUploadName() {
        return this.uploadName;
    }

    public final String getMUploadUrl() {
        return this.uploadUrl;
    }

    /**
     * Counts registered pictures only, so unlike getChildCount it never includes the placeholder.
     */
    public final int getPicViewCount() {
        PicContainerManager manager = this.picContainerManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicContainerManager");
        }

        return manager.getPicViewList().size();
    }

    /**
     * Returns the manager's own list rather than a copy, so a caller that changes it changes the
     * container's bookkeeping and capacity check.
     */
    public final ArrayList<PicView> getPicViewList() {
        PicContainerManager manager = this.picContainerManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicContainerManager");
        }

        return manager.getPicViewList();
    }

    /**
     * Filters the registered views down to those whose status is UPLOADING and returns how many
     * there are.
     */
    public final int getUploadingCount() {
        PicContainerManager manager = this.picContainerManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicContainerManager");
        }

        Iterable<PicView> picViews = manager.getPicViewList();
        List<PicView> uploading = new ArrayList<>();

        for (PicView picView : picViews) {
            if (picView.getStatus() == PicView.Status.UPLOADING) {
                uploading.add(picView);
            }
        }

        return uploading.size();
    }

    /**
     * With no children, getChildAt returns null, which fails the instanceof test, so the
     * placeholder is added. Checking only the last child keeps a single copy of the one reused
     * instance at the end.
     */
    private void addPlaceHolderView() {
        View lastChild = this.getChildAt(this.getChildCount() - 1);
        if (!(lastChild instanceof PlaceHolderView)) {
            PlaceHolderView holder = this.placeHolderView;
            if (holder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPlaceHolderView");
            }

            this.addView((View) holder);
        }
    }

    /**
     * Gives each PicView an exact size from the style's width and height in dp, and gives the
     * placeholder the placeholder width and height. getChildMeasureSpec returns EXACTLY for a
     * non-negative child dimension, so the parent spec cannot shrink them. Any other child type is
     * left unmeasured.
     */
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        if (child instanceof PicView) {
            PicViewStyle style = this.style;
            if (style == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mType");
            }

            int childWidthSpec = getChildMeasureSpec(parentWidthMeasureSpec, 0, ImageFileUtilsKt.dp2px(this.getContext(), style.getWidth()));
            int childHeightSpec = getChildMeasureSpec(parentHeightMeasureSpec, 0, ImageFileUtilsKt.dp2px(this.getContext(), style.getHeight()));
            child.measure(childWidthSpec, childHeightSpec);
        } else {
            if (!(child instanceof PlaceHolderView)) {
                return;
            }

            PicViewStyle style = this.style;
            if (style == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mType");
            }

            int placeholderWidthSpec = getChildMeasureSpec(parentWidthMeasureSpec, 0, ImageFileUtilsKt.dp2px(this.getContext(), style.getPlaceholderWidth()));
            int placeholderHeightSpec = getChildMeasureSpec(parentHeightMeasureSpec, 0, ImageFileUtilsKt.dp2px(this.getContext(), style.getPlaceholderHeight()));
            child.measure(placeholderWidthSpec, placeholderHeightSpec);
        }

    }

    /**
     * Places each child in a grid cell chosen by index: row is index / numPerLine, column is index
     * % numPerLine. Example: with numPerLine 3, index 4 goes to row 1, column 1, so top is
     * paddingTop + height + 10dp and left is paddingLeft + divider + width. Rows are always 10dp
     * apart.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        PicViewStyle style = this.style;
        if (style == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mType");
        }

        int dpvHeight = ImageFileUtilsKt.dp2px(this.getContext(), style.getHeight());
        int dpvWidth = ImageFileUtilsKt.dp2px(this.getContext(), style.getWidth());
        int verticalDivider = ImageFileUtilsKt.dp2px(this.getContext(), 10.0F);
        if (this.getChildCount() > 0) {
            int index = 0;

            for (int childCount = this.getChildCount(); index < childCount; ++index) {
                View childView = this.getChildAt(index);
                int topPosition = this.getPaddingTop() + index / this.numPerLine * (dpvHeight + verticalDivider);
                int leftPosition = this.getPaddingLeft() + index % this.numPerLine * (this.horizontalDivider + dpvWidth);

                // the placeholder style shifts the placeholder down by its offset
                if (style instanceof PicViewStyle.PlaceHolderStyle && childView instanceof PlaceHolderView) {
                    topPosition += ImageFileUtilsKt.dp2px(this.getContext(), PicViewStyle.PlaceHolderStyle.OFFSET.getOffset());
                }

                // The cell origin comes from the tile size, but the right and bottom edges use the
                // child's own measured size, so a differently sized placeholder keeps its own
                // dimensions.
                childView.layout(leftPosition, topPosition, leftPosition + childView.getMeasuredWidth(), topPosition + childView.getMeasuredHeight());
            }

        }
    }

    /**
     * Works out how many tiles of the style width fit in the inner width, at least one, and
     * spreads the leftover width evenly between the columns. Example: a width of 1080 px, no
     * padding and a 300 px tile give 3 per line and a divider of (1080 - 900) / 2 = 90 px. With a
     * single column the divider is 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PicViewStyle style = this.style;
        if (style == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mType");
        }

        int dpvHeight = ImageFileUtilsKt.dp2px(this.getContext(), style.getHeight());
        int dpvWidth = ImageFileUtilsKt.dp2px(this.getContext(), style.getWidth());
        int verticalDivider = ImageFileUtilsKt.dp2px(this.getContext(), 10.0F);
        if (this.getChildCount() > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            this.availableWidth = widthSize - this.getPaddingLeft() - this.getPaddingRight();
            this.numPerLine = this.availableWidth / dpvWidth;
            if (this.numPerLine == 0) {
                this.numPerLine = 1;
            }

            this.horizontalDivider = this.numPerLine > 1 ? (this.availableWidth - dpvWidth * this.numPerLine) / (this.numPerLine - 1) : 0;
            // 1073741824 is MeasureSpec.EXACTLY. measureChildren skips GONE children and defers to
            // measureChild above, which sets each real size.
            this.measureChildren(MeasureSpec.makeMeasureSpec(dpvWidth, 1073741824), MeasureSpec.makeMeasureSpec(dpvHeight, 1073741824));
            if (this.getLayoutParams().height == -2 && this.getChildCount() > 0) {
                // wrap_content: all rows plus the dividers between them
                int totalHeight = this.getPaddingTop() + this.getPaddingBottom();
                // Ceiling division, in which the placeholder counts as a child: 7 children at 3
                // per line give (7 + 2) / 3 = 3 rows. The height is then the padding plus 3 tile
                // heights and 2 dividers.
                int lineCount = (this.getChildCount() + this.numPerLine - 1) / this.numPerLine;
                totalHeight += (lineCount - 1) * verticalDivider + dpvHeight * lineCount;
                this.setMeasuredDimension(widthSize, totalHeight);
                return;
            }
        }

        // Reached with no children or when the height is not wrap_content; the size then comes
        // from the default View measurement of the given specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores the upload target and model class that PicContainerManager reads while it is being
     * built, so they must exist before newInstance creates the manager. The three handlers are
     * made once here and shared by every PicView added later.
     */
    private PicViewContainer(Context context, String uploadUrl, String uploadName, Class<? extends UrlModel> uploadModelClass) {
        super(context);
        this.context = context;
        this.uploadUrl = uploadUrl;
        this.uploadName = uploadName;
        this.uploadModelClass = uploadModelClass;
        this.capacity = 1;
        this.onDeleteClick = (Function1) (new Function1() {
            public final void handleDelete(PicView it) {
                // An upload still running is cancelled before removal, so the UploadingManager
                // stops work for a view that is no longer shown.
                if (it.getStatus() == PicView.Status.UPLOADING) {
                    PicViewContainer.getPicContainerManager(PicViewContainer.this).letCancel(it);
                }

                PicViewContainer.this.removePicView(it);
            }

            @Override
            public Object invoke(Object value) {
                this.handleDelete((PicView) value);
                return Unit.INSTANCE;
            }
        });
        this.onPreviewClick = (Function1) (new Function1() {
            // Finds the position of the clicked view in the manager's list, keeping the last
            // match. If the view is not registered, the index stays 0. The preview delegate must
            // have been set by newInstance, or the lookup throws.
            public final void handlePreviewClick(PicView picview) {
                int index = 0;
                int i = -1;

                for (PicView view : PicViewContainer.getPicContainerManager(PicViewContainer.this).getPicViewList()) {
                    ++i;
                    if (Intrinsics.areEqual(view, picview)) {
                        index = i;
                    }
                }

                SealedUri data = picview.getData();
                PicViewContainer.getPreviewClickDelegate(PicViewContainer.this).invoke(data, index);
            }

            @Override
            public Object invoke(Object value) {
                this.handlePreviewClick((PicView) value);
                return Unit.INSTANCE;
            }
        });
        this.onStartUpload = (Function1) (new Function1() {
            public final void handleStartUpload(PicView it) {
                // Hands the view's UploadableData to the UploadingManager; PicView calls this
                // through the start delegate set in addPicViews.
                PicViewContainer.getPicContainerManager(PicViewContainer.this).letUpload(it);
            }

            @Override
            public Object invoke(Object value) {
                this.handleStartUpload((PicView) value);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Public entry point used by Companion.newInstance; the marker argument is ignored.
     */
    public PicViewContainer(Context context, String uploadUrl, String uploadName, Class uploadModelClass, DefaultConstructorMarker marker) {
        this(context, uploadUrl, uploadName, uploadModelClass);
    }

    /**
     * These static helpers let the Companion and the inner manager read and write private fields.
     * The get helpers below throw UninitializedPropertyAccessException when their field is still
     * null.
     */
    public static final int access$getCapacity$p(PicViewContainer container) {
        return container.capacity;
    }

    public static final void access$setCapacity$p(PicViewContainer container, int value) {
        container.capacity = value;
    }

    public static final void access$setPlaceholderClickDelegate$p(PicViewContainer container, Function0 value) {
        container.placeholderClickDelegate = value;
    }

    public static final void access$setImageAddedListener$p(PicViewContainer container, Function1 value) {
        container.imageAddedListener = value;
    }

    public static final void access$setPreviewClickDelegate$p(PicViewContainer container, Function2 value) {
        container.previewClickDelegate = value;
    }

    public static final void access$setStyle$p(PicViewContainer container, PicViewStyle value) {
        container.style = value;
    }

    public static final void access$setPlaceHolderView$p(PicViewContainer container, PlaceHolderView value) {
        container.placeHolderView = value;
    }

    public static final void access$setPicContainerManager$p(PicViewContainer container, PicViewContainer.PicContainerManager value) {
        container.picContainerManager = value;
    }

    public static final PicViewContainer.PicContainerManager getPicContainerManager(PicViewContainer container) {
        PicViewContainer.PicContainerManager manager = container.picContainerManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicContainerManager");
        }

        return manager;
    }

    public static final void access$addPlaceHolderView(PicViewContainer container) {
        container.addPlaceHolderView();
    }

    public static final void access$setImageRemovedListener$p(PicViewContainer container, Function1 value) {
        container.imageRemovedListener = value;
    }

    public static final Function2 getPreviewClickDelegate(PicViewContainer container) {
        Function2 delegate = container.previewClickDelegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDelegateOnPreviewCLick");
        }

        return delegate;
    }

    public static final PicViewStyle getStyle(PicViewContainer container) {
        PicViewStyle style = container.style;
        if (style == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mType");
        }

        return style;
    }

    public static final Function0 getPlaceholderClickDelegate(PicViewContainer container) {
        Function0<Unit> delegate = container.placeholderClickDelegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDelegateOnPlaceholderClick");
        }

        return delegate;
    }

    /**
     * Inner class tied to one container. It reads that container's capacity, upload url, name and
     * model class, so it can only be created from an existing instance.
     */
    public final class PicContainerManager {
        private HashMap<String, String> mParams;
        private final ArrayList<PicView> existingPicViewList;
        private final UploadingManager<? extends UrlModel> uploadManager;

        public final void cancelAll() {
            this.uploadManager.cancelAll();
        }

        /**
         * There is no duplicate check: registering the same view twice lists it twice and counts
         * it twice toward capacity.
         */
        public final void regist(PicView picView) {
            this.existingPicViewList.add(picView);
        }

        public final ArrayList<PicView> getPicViewList() {
            return this.existingPicViewList;
        }

        public final void letUpload(PicView picview) {
            this.uploadManager.startUploading(picview.getUploadableData());
        }

        public final void letCancel(PicView picview) {
            this.uploadManager.cancelUploading(picview.getUploadableData());
        }

        /**
         * Example: capacity 3 with 2 registered views gives true, and with 3 views gives false.
         * With a capacity of 0 or less it is always false.
         */
        public final boolean isNotFull() {
            return this.existingPicViewList.size() < PicViewContainer.access$getCapacity$p(PicViewContainer.this);
        }

        /**
         * Removes the first equal entry and does nothing if the view is absent.
         */
        public final void unregist(PicView picView) {
            this.existingPicViewList.remove(picView);
        }

        /**
         * Logs the parameter count, or null when params is null. It then builds the
         * UploadingManager with a progress callback and a result callback that both look up the
         * view by UploadableData equality.
         */
        public PicContainerManager(Context context, HashMap<String, String> params) {
            Logger.INSTANCE.log("PicContainerManager", String.valueOf(params != null ? Integer.valueOf(params.size()) : null));
            this.existingPicViewList = new ArrayList<>();
            this.mParams = params;
            Class uploadModelClass = PicViewContainer.this.getMClazz();
            Function1 uploadProgressCallback = (Function1) (new Function1() {
                // Takes the first registered view whose UploadableData equals the reported one. If
                // that view was removed meanwhile, nothing is updated.
                public final void onUploadProgress(UploadableData uploadData) {
                    PicView picView = null;
                    for (PicView view : existingPicViewList) {
                        if (Intrinsics.areEqual(view.getUploadableData(), uploadData)) {
                            picView = view;
                            break;
                        }
                    }

                    if (picView != null) {
                        picView.setProgress(uploadData.getProgress());
                    }

                }

                @Override
                public Object invoke(Object value) {
                    this.onUploadProgress((UploadableData) value);
                    return Unit.INSTANCE;
                }
            });
            Function2 uploadResultCallback = (Function2) (new Function2() {
                public final void onUploadResult(UploadableData uploadData, UrlModel uploadResponseModel) {
                    PicView picView = null;
                    for (PicView view : existingPicViewList) {
                        if (Intrinsics.areEqual(view.getUploadableData(), uploadData)) {
                            picView = view;
                            break;
                        }
                    }

                    if (picView != null) {
                        // A null response model sets the view's url to null instead of skipping
                        // the update.
                        picView.setUrl(uploadResponseModel != null ? uploadResponseModel.getUrl() : null);
                    }

                }

                @Override
                public Object invoke(Object first, Object second) {
                    this.onUploadResult((UploadableData) first, (UrlModel) second);
                    return Unit.INSTANCE;
                }
            });
            String uploadUrl = PicViewContainer.this.getMUploadUrl();
            String uploadName = PicViewContainer.this.getMUploadName();
            // The params map is passed on unchanged and may be null; the url, name and model class
            // come from fields set in the container's constructor.
            this.uploadManager = new UploadingManager<>(uploadModelClass, uploadUrl, uploadName, uploadProgressCallback, uploadResultCallback, this.mParams);
        }
    }

    public static final class Companion {
        /**
         * The order matters. The style comes before the placeholder, since getStyle throws while
         * it is null, and capacity comes before addPlaceHolderView. A capacity of 0 or less leaves
         * the container without a placeholder, so no add tile is shown.
         */
        public final PicViewContainer newInstance(Context context, PicViewStyle type, Function0<Unit> delegateOnPlaceholderClick, Function2<? super SealedUri, ? super Integer, Unit> delegateOnPreviewClick, final int capacity, String uploadurl, String uploadname, Class<? extends UrlModel> clazz, HashMap<String, String> params, Function1<? super SealedUri, Unit> onImageAddedListener, Function1<? super SealedUri, Unit> onImageRemovedListener) {
            final PicViewContainer container = new PicViewContainer(context, uploadurl, uploadname, clazz, (DefaultConstructorMarker) null);
            PicViewContainer.access$setStyle$p(container, type);
            PicViewContainer.access$setPicContainerManager$p(container, container.new PicContainerManager(context, params));
            PicViewContainer.access$setPlaceholderClickDelegate$p(container, delegateOnPlaceholderClick);
            Function1 placeholderClickListener = (Function1) (new Function1() {
                public final void onPlaceHolderClick(PlaceHolderView it) {
                    // Each placeholder click forwards to the caller's delegate with no arguments;
                    // which placeholder was clicked is ignored.
                    PicViewContainer.getPlaceholderClickDelegate(container).invoke();
                }

                @Override
                public Object invoke(Object value) {
                    this.onPlaceHolderClick((PlaceHolderView) value);
                    return Unit.INSTANCE;
                }
            });
            Context holderContext = container.getMContext();
            // mask 8: the last argument keeps its default value
            PlaceHolderView holder = PlaceHolderView.Companion.newInstance$default(PlaceHolderView.Companion, holderContext, PicViewContainer.getStyle(container), placeholderClickListener, null, 8, null);
            PicViewContainer.access$setPlaceHolderView$p(container, holder);
            PicViewContainer.access$setPreviewClickDelegate$p(container, delegateOnPreviewClick);
            PicViewContainer.access$setImageAddedListener$p(container, onImageAddedListener);
            PicViewContainer.access$setImageRemovedListener$p(container, onImageRemovedListener);
            // Until this line the capacity is still the constructor's default of 1.
            PicViewContainer.access$setCapacity$p(container, capacity);
            if (capacity > 0) {
                PicViewContainer.access$addPlaceHolderView(container);
            }

            return container;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
