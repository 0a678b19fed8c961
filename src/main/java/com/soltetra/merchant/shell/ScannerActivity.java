/*
 * Runs a full-screen barcode scanning screen. onCreate builds the whole view tree in code:
 * preview, overlay, top bar, scene hint and torch button. It then starts the camera directly or
 * asks for the camera permission first. startCamera lazily creates one shared camera
 * initialization future under a lock and hands its mapped result to a listener on the main
 * executor. bindCameraUseCases binds a preview and a 1280x720 image analysis to the back camera,
 * builds a barcode scanner with scene-specific formats and zoom options, and installs the frame
 * analyzer on the single-thread cameraExecutor. The scene string from the intent drives both the
 * hint text and the format set, and onDestroy detaches the analyzer, closes the scanner and shuts
 * the executor down.
 */
package com.soltetra.merchant.shell;

import actions.IndexedFutureCallback;
import actions.IndexedRunnable;
import actions.IndexedTask;

import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.d_2;
import androidx.camera.lifecycle.f;
import androidx.fragment.app.A_2;

import barcode.BarcodeDetector;
import barcode.BarcodeScannerFactory;
import barcode.BundleCheck;

import barcodeoptions.ScannerOptions;
import barcodeoptions.ZoomOptions;

import base.BaseActivity;

import builders.ConfigBuilder;

import app.callbacks.PreviewTouchListener;
import app.callbacks.ScannerClickListener;
import app.callbacks.ScannerDensity;
import app.callbacks.ScannerFrameAnalyzer;
import app.callbacks.ShellBackCallback;
import app.callbacks.ViewfinderOverlay;

import camera.AnalysisBuilder;
import camera.AnalyzerWrapper;
import camera.CameraCore;
import camera.CameraSelector;
import camera.FocusMeteringAction;
import camera.ImageAnalysis;
import camera.MeteringPoint;
import camera.MeteringPointFactory;
import camera.Preview;
import camera.SessionConfig;
import camera.UseCase;
import camera.ZoomState;

import cameraconfig.AnalysisConfig;
import cameraconfig.CameraInfoAdapter;
import cameraconfig.ConfigOption;
import cameraconfig.IndexedListener;
import cameraconfig.OptionsBundle;
import cameraconfig.OutputConfig;
import cameraconfig.PreviewConfig;

import cameraimpl.CameraRuntime;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.internal.zzh;

import compat.ContextCompat;

import executors.DirectExecutor;

import functions.FunctionAdapter;

import futures.CallbackListener;
import futures.FutureChain;
import futures.FutureOps;

import handlers.IndexedCallback;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import mlcontext.MlContext;

import preview.ImplementationMode;
import preview.PreviewPointFactory;
import preview.PreviewScaleType;
import preview.PreviewView;

import result.ResultLauncher;

import support.ExecutorProvider;
import support.ScanLoggers;
import support.Scenes;
import support.TraceNames;

import viewcompat.InsetsDispatcher;
import viewcompat.WindowInsetsHelper;

/**
 * Most fields are assigned after construction, and each read below is guarded by a Kotlin-style
 * null check that throws UninitializedPropertyAccessException if the field is read before it has
 * been assigned.
 */
public final class ScannerActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;

    /**
     * This is registered as a field initializer, so the launcher exists before the activity is
     * started, as registerForActivityResult requires; onCreate launches it only when the camera
     * permission is not yet granted.
     */
    public final ResultLauncher permissionLauncher = registerForActivityResult(new A_2(2), new ScannerFrameAnalyzer(this));
    public f cameraProvider;
    public zzh barcodeScanner;
    public ExecutorService cameraExecutor;
    public ImageAnalysis imageAnalysis;
    public PreviewView previewView;
    /**
     * Holds the normalized value of the scanner.scene extra. Only member, payment and product are
     * matched below; any other value gets the generic hint and the full format list.
     */
    public String scene;
    /**
     * Taken from elapsedRealtime in onCreate; bindCameraUseCases subtracts it from the current
     * time to log how long the camera took to become ready.
     */
    public long startTimeMs;
    /**
     * Stays null until bindToLifecycle succeeds, and focusAt returns without doing anything while
     * it is null.
     */
    public LifecycleCamera boundCamera;
    public TextView torchButton;
    public boolean firstFrameLogged;
    public boolean torchOn;
    /**
     * Set to true at the very start of onDestroy, before any teardown step runs.
     */
    public boolean destroyed;
    public boolean frameInFlight;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.scene = Scenes.normalize(getIntent().getStringExtra("scanner.scene"));
        // A single-thread executor, so analyzer tasks submitted to it run one at a time in
        // submission order; onDestroy shuts it down.
        this.cameraExecutor = Executors.newSingleThreadExecutor();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        IndexedCallback insetsListener = new IndexedCallback(14);
        WindowInsetsHelper.setOnApplyWindowInsetsListener(root, insetsListener);
        PreviewView preview = new PreviewView(this);
        preview.setImplementationMode(ImplementationMode.PERFORMANCE);
        preview.setScaleType(PreviewScaleType.FILL_CENTER);
        this.previewView = preview;
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FrameLayout draws its children in the order they were added, so adding the overlay after
        // the preview puts it on top of the camera image.
        root.addView(new ViewfinderOverlay(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup topBar = new FrameLayout(this);
        ImageButton backButton = new ImageButton(this);
        backButton.setImageResource(R.drawable.ic_scanner_back);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        backButton.setContentDescription(getString(R.string.scanner_back));
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.WHITE);
        // The white oval is passed as the ripple mask with no content layer, so it only bounds the
        // translucent white ripple to a circle and is not drawn as a background itself.
        backButton.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.argb(72, 255, 255, 255)), null, bg));
        backButton.setOnClickListener(new ScannerClickListener(this, 0));
        // The button is a 48dp square, aligned to the start and vertically centered in the 56dp
        // top bar, with an 8dp start margin.
        ViewGroup.MarginLayoutParams backParams = new FrameLayout.LayoutParams(dpToPx(48), dpToPx(48), Gravity.START | Gravity.CENTER_VERTICAL);
        backParams.setMarginStart(dpToPx(8));
        topBar.addView(backButton, backParams);
        TextView title = new TextView(this);
        title.setText(R.string.scanner_title);
        title.setTextSize(17.0F);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        topBar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(44), Gravity.CENTER));
        root.addView(topBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(56), Gravity.TOP));
        LinearLayout bottomContainer = new LinearLayout(this);
        bottomContainer.setOrientation(LinearLayout.VERTICAL);
        bottomContainer.setGravity(Gravity.CENTER);
        bottomContainer.setPadding(dpToPx(20), dpToPx(16), dpToPx(20), dpToPx(24));
        TextView hint = new TextView(this);
        String currentScene = this.scene;
        // If Scenes.normalize left scene null, this throws before any hint is chosen.
        if (currentScene == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scene");
            throw null;
        }
        // Hint text depends on the scan scene; unknown scenes fall back to the generic hint.
        int hintText;
        // The switch dispatches on the string's hash and then confirms the match with equals, so a
        // different string that happens to share a hash still gets the generic hint.
        switch (currentScene.hashCode()) {
            case -1077769574:
                hintText = currentScene.equals("member") ? R.string.scanner_hint_member : R.string.scanner_hint;
                break;
            case -786681338:
                hintText = currentScene.equals("payment") ? R.string.scanner_hint_payment : R.string.scanner_hint;
                break;
            case -309474065:
                hintText = currentScene.equals("product") ? R.string.scanner_hint_product : R.string.scanner_hint;
                break;
            default:
                hintText = R.string.scanner_hint;
        }
        hint.setText(hintText);
        hint.setTextSize(15.0F);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.WHITE);
        bottomContainer.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView torchButton = new TextView(this);
        torchButton.setText(R.string.scanner_pause);
        torchButton.setTextSize(14.0F);
        torchButton.setGravity(Gravity.CENTER);
        torchButton.setTextColor(Color.WHITE);
        torchButton.setClickable(true);
        torchButton.setFocusable(true);
        // The torch button starts disabled and invisible; bindCameraUseCases enables and shows it
        // only when the bound camera reports a flash unit.
        torchButton.setEnabled(false);
        torchButton.setVisibility(View.INVISIBLE);
        GradientDrawable torchBg = new GradientDrawable();
        torchBg.setShape(GradientDrawable.RECTANGLE);
        torchBg.setColor(Color.argb(96, 0, 0, 0));
        torchBg.setStroke(dpToPx(1), Color.argb(180, 255, 255, 255));
        torchBg.setCornerRadius(dpToPx(22));
        torchButton.setBackground(torchBg);
        torchButton.setOnClickListener(new ScannerClickListener(this, 1));
        this.torchButton = torchButton;
        LinearLayout.LayoutParams torchLp = new LinearLayout.LayoutParams(dpToPx(128), dpToPx(44));
        torchLp.topMargin = dpToPx(16);
        bottomContainer.addView(torchButton, torchLp);
        // The bottom container is pinned to the bottom edge with its height wrapped around the
        // hint and the torch button.
        root.addView(bottomContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        View touchTarget = this.previewView;
        if (touchTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewView");
            throw null;
        }
        touchTarget.setOnTouchListener(new PreviewTouchListener(this));
        // Insets are requested on the root before it becomes the content view, so the listener
        // installed above receives them once the view is attached.
        InsetsDispatcher.requestApplyInsets(root);
        setContentView(root);
        // Registering with the activity as the lifecycle owner means the dispatcher removes this
        // callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ShellBackCallback(this, 2));
        // When the permission is already granted the camera starts at once; otherwise it starts only
        // through the permission callback.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            permissionLauncher.launch("android.permission.CAMERA");
        }
    }

    @Override
    public final void onDestroy() {
        this.destroyed = true;
        ImageAnalysis analysis = this.imageAnalysis;
        if (analysis != null) {
            // Detach the current analyzer from the analysis use case.
            synchronized (analysis.analysisLock) {
                AnalyzerWrapper wrapper = analysis.analyzerWrapper;
                if (wrapper != null) {
                    wrapper.setAnalyzer(null, null);
                }
                // state and notifyInactive are applied only when an analyzer was installed, so
                // calling this on an analysis that never had one, or a second time, does not
                // notify twice.
                if (analysis.analyzer != null) {
                    analysis.state = 2;
                    analysis.notifyInactive();
                }
                analysis.analyzerExecutor = null;
                analysis.analyzer = null;
            }
        }
        f provider = this.cameraProvider;
        if (provider != null) {
            provider.a.e();
        }
        zzh scanner = this.barcodeScanner;
        if (scanner != null) {
            // The scanner exists only after bindCameraUseCases has run, hence the null check.
            scanner.close();
        }
        ExecutorService executor = this.cameraExecutor;
        if (executor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
            throw null;
        }
        // shutdown lets tasks that were already submitted finish but rejects new ones, and it does
        // not wait for them to complete.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Requires previewView, scene, cameraExecutor and torchButton to be assigned, which onCreate
     * does; otherwise the guards throw. Binding to the back camera comes first, and the scanner,
     * analyzer and torch state are set up only after the camera is bound.
     */
    public final void bindCameraUseCases(f cameraProvider) {
        ConfigBuilder previewBuilder = new ConfigBuilder(1);
        PreviewConfig previewConfig = new PreviewConfig(OptionsBundle.from(previewBuilder.options));
        // Each config is validated right after it is built from its options bundle, before any use
        // case is constructed from it.
        OutputConfig.validate(previewConfig);
        Preview previewUseCase = new Preview(previewConfig);
        previewUseCase.surfaceProviderExecutor = Preview.DEFAULT_SURFACE_PROVIDER_EXECUTOR;
        PreviewView surfaceView = this.previewView;
        if (surfaceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewView");
            throw null;
        }
        previewUseCase.setSurfaceProvider(surfaceView.getSurfaceProvider());
        AnalysisBuilder analysisBuilder = new AnalysisBuilder(0);
        // The analysis output requests a 1280x720 target resolution; the preview config gets no
        // resolution option here.
        Size targetResolution = new Size(1280, 720);
        ConfigOption resolutionOption = OutputConfig.TARGET_RESOLUTION;
        analysisBuilder.options.insertOption(resolutionOption, targetResolution);
        ConfigOption strategyOption = AnalysisConfig.BACKPRESSURE_STRATEGY;
        Integer strategy = 0;
        analysisBuilder.options.insertOption(strategyOption, strategy);
        AnalysisConfig analysisConfig = new AnalysisConfig(OptionsBundle.from(analysisBuilder.options));
        OutputConfig.validate(analysisConfig);
        ImageAnalysis analysis = new ImageAnalysis(analysisConfig);
        cameraProvider.a.e();
        CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;
        Intrinsics.checkNotNullExpressionValue(selector, "DEFAULT_BACK_CAMERA");
        UseCase[] useCases = Arrays.copyOf(new UseCase[]{previewUseCase, analysis}, 2);
        d_2 lifecycleProvider = cameraProvider.a;
        // The try/finally ends the trace section even when the mode check or the bind throws.
        Trace.beginSection(TraceNames.sectionName("CX:bindToLifecycle"));
        LifecycleCamera lifecycleCamera;
        try {
            CameraCore cameraCore = lifecycleProvider.e;
            int operatingMode;
            // With no camera core the mode is 0. With a core but no runtime, initialization has
            // not finished, so this throws. Mode 2 is rejected just below.
            if (cameraCore == null) {
                operatingMode = 0;
            } else {
                CameraRuntime runtime = cameraCore.runtime;
                if (runtime == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }
                operatingMode = runtime.coordinator.getCameraOperatingMode();
            }
            if (operatingMode == 2) {
                throw new UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first");
            }
            d_2.b(lifecycleProvider, 1);
            // The activity itself is passed as the lifecycle owner, and both use cases go into a
            // single session config with an empty list for the last argument.
            lifecycleCamera = d_2.c(lifecycleProvider, this, selector, new SessionConfig(ArraysKt.asList(useCases), null, CollectionsKt.emptyList()));
        } finally {
            Trace.endSection();
        }
        // Both fields are assigned only after binding returns, so if the bind throws, boundCamera
        // stays null and focusAt remains a no-op.
        this.boundCamera = lifecycleCamera;
        this.imageAnalysis = analysis;
        String currentScene = this.scene;
        if (currentScene == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scene");
            throw null;
        }
        List formats;
        // Each recognized scene gets its own format list, and any other value, or a hash
        // collision, gets the full seven-entry list.
        switch (currentScene.hashCode()) {
            case -1077769574:
                if (currentScene.equals("member")) {
                    formats = CollectionsKt.listOf(256);
                } else {
                    formats = CollectionsKt.listOf(new Integer[]{256, 1, 2, 32, 64, 512, 1024});
                }
                break;
            case -786681338:
                if (currentScene.equals("payment")) {
                    formats = CollectionsKt.listOf(new Integer[]{256, 1});
                } else {
                    formats = CollectionsKt.listOf(new Integer[]{256, 1, 2, 32, 64, 512, 1024});
                }
                break;
            case -309474065:
                if (currentScene.equals("product")) {
                    formats = CollectionsKt.listOf(new Integer[]{32, 64, 512, 1024, 1, 2});
                } else {
                    formats = CollectionsKt.listOf(new Integer[]{256, 1, 2, 32, 64, 512, 1024});
                }
                break;
            default:
                formats = CollectionsKt.listOf(new Integer[]{256, 1, 2, 32, 64, 512, 1024});
        }
        // The first format is the primary one; the rest are OR-ed into it as extra flags.
        int format = ((Number) CollectionsKt.first(formats)).intValue();
        // Everything after the first entry becomes the additional array; for member, whose list
        // has one entry, the array is empty and format stays 256.
        Collection moreFormats = CollectionsKt.drop(formats, 1);
        int extraCount = moreFormats.size();
        int[] additional = new int[extraCount];
        Iterator iterator = moreFormats.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            additional[index] = ((Number) iterator.next()).intValue();
            index++;
        }
        int[] additionalCopy = Arrays.copyOf(additional, extraCount);
        if (additionalCopy != null) {
            // All entries are distinct single bits, so OR-ing them adds them up. For example,
            // payment gives 256 | 1 = 257, product gives 32+64+512+1024+1+2 = 1635, and the
            // default list gives 1891.
            for (int i = 0; i < additionalCopy.length; i++) {
                format |= additionalCopy[i];
            }
        }
        ZoomState zoomState = (ZoomState) ((CameraInfoAdapter) lifecycleCamera.b()).cameraInfo.getZoomState().getValue();
        float maxZoom;
        // A missing zoom state, or a maximum below 1.0, is clamped to 1.0.
        if (zoomState == null || (maxZoom = zoomState.getMaxZoomRatio()) < 1.0F) {
            maxZoom = 1.0F;
        }
        ZoomOptions zoomOptions;
        // Zoom options are built only when the camera can zoom past 1x; a maximum of 8.0 yields
        // options carrying 8.0, while exactly 1.0 yields null.
        if (maxZoom > 1.0F) {
            ScannerDensity zoomCallback = new ScannerDensity(this, maxZoom);
            zoomOptions = new ZoomOptions(zoomCallback, maxZoom);
        } else {
            zoomOptions = null;
        }
        ScannerOptions options = new ScannerOptions(format, zoomOptions);
        // The detector comes from the factory's detectorCache for these options, and the scanner
        // also receives the factory's executor and instance registry.
        BarcodeScannerFactory factory = (BarcodeScannerFactory) MlContext.getInstance().get(BarcodeScannerFactory.class);
        zzh scanner = new zzh(options, (BarcodeDetector) factory.detectorCache.obtain(options), (Executor) factory.executors.provider.get(),
                ScanLoggers.forLibrary(true != BundleCheck.isBundled() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning"), factory.instanceRegistry);
        this.barcodeScanner = scanner;
        ExecutorService executor = this.cameraExecutor;
        if (executor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
            throw null;
        }
        ScannerFrameAnalyzer analyzer = new ScannerFrameAnalyzer(this);
        // This is the counterpart of the teardown in onDestroy and uses the same lock.
        // notifyActive fires only when no analyzer was set before, and the analyzer runs on
        // cameraExecutor wrapped in an IndexedTask.
        synchronized (analysis.analysisLock) {
            AnalyzerWrapper wrapper = analysis.analyzerWrapper;
            if (wrapper != null) {
                wrapper.setAnalyzer(executor, new IndexedTask(23, analyzer));
            }
            if (analysis.analyzer == null) {
                analysis.notifyActive();
            }
            analysis.analyzerExecutor = executor;
            analysis.analyzer = analyzer;
        }
        // Whether the camera has a flash unit decides whether the torch control can be used.
        boolean hasFlash = ((CameraInfoAdapter) lifecycleCamera.b()).cameraInfo.hasFlashUnit();
        TextView torch = this.torchButton;
        if (torch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("torchButton");
            throw null;
        }
        torch.setEnabled(hasFlash);
        View torchView = this.torchButton;
        if (torchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("torchButton");
            throw null;
        }
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; INVISIBLE keeps the button's space in the
        // layout, so the hint does not shift.
        torchView.setVisibility(hasFlash ? 0 : 4);
        View previewTarget = this.previewView;
        if (previewTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewView");
            throw null;
        }
        // View.post queues the runnable to run later on the UI thread, after the current call
        // returns.
        previewTarget.post(new IndexedRunnable(25, this));
        // For example, a start at 1000 ms and a current time of 1450 ms logs "Camera ready in
        // 450ms".
        long elapsed = SystemClock.elapsedRealtime() - this.startTimeMs;
        String sceneName = this.scene;
        if (sceneName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scene");
            throw null;
        }
        Log.d("MerchantScanner", "Camera ready in " + elapsed + "ms, scene=" + sceneName);
    }

    /**
     * The cast truncates the result. At density 2.75, 12dp gives 33px and 22dp gives 60.5, which
     * becomes 60px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Does nothing until a camera is bound and the preview has been measured with a nonzero width
     * and height, since a point cannot be mapped before that.
     */
    public final void focusAt(float x, float y) {
        LifecycleCamera camera = this.boundCamera;
        if (camera == null) {
            return;
        }
        View view = this.previewView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewView");
            throw null;
        }
        if (view.getWidth() != 0) {
            View sizedView = this.previewView;
            if (sizedView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previewView");
                throw null;
            }
            if (sizedView.getHeight() != 0) {
                PreviewView surfaceView = this.previewView;
                if (surfaceView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewView");
                    throw null;
                }
                MeteringPointFactory pointFactory = surfaceView.getMeteringPointFactory();
                PreviewPointFactory previewFactory = (PreviewPointFactory) pointFactory;
                float[] point = {x, y};
                PointF mapped;
                // Map the touch point into sensor coordinates; without a transform the invalid point is used.
                mapping: {
                    // The matrix is read and applied while holding the factory's lock, so it
                    // cannot be swapped in the middle of mapping a point.
                    synchronized (previewFactory) {
                        Matrix matrix = previewFactory.transformMatrix;
                        if (matrix == null) {
                            mapped = PreviewPointFactory.INVALID_POINT;
                            break mapping;
                        }
                        // mapPoints overwrites the array in place, so point now holds the
                        // transformed coordinates read just below.
                        matrix.mapPoints(point);
                    }
                    float mappedX = point[0];
                    float mappedY = point[1];
                    mapped = new PointF(mappedX, mappedY);
                }
                float pointX = mapped.x;
                float pointY = mapped.y;
                // The surface aspect ratio travels with the point inside the MeteringPoint.
                Rational aspectRatio = pointFactory.surfaceAspectRatio;
                MeteringPoint meteringPoint = new MeteringPoint();
                meteringPoint.x = pointX;
                meteringPoint.y = pointY;
                meteringPoint.aspectRatio = aspectRatio;
                FocusMeteringAction builder = new FocusMeteringAction(meteringPoint);
                // TimeUnit converts 3 seconds to 3000 ms, after which the focus and metering
                // request auto-cancels.
                builder.autoCancelDurationMs = TimeUnit.SECONDS.toMillis(3L);
                FocusMeteringAction action = new FocusMeteringAction(builder);
                camera.c_2.camera.cameraControl.startFocusAndMetering(action);
            }
        }
    }

    /**
     * Initialization is created lazily under the lock on lifecycleProvider.a. The first call
     * builds a CameraCore for this context, chains its init after lifecycleProvider.c_2 and stores
     * the result in lifecycleProvider.b; later calls reuse the stored future.
     */
    public final void startCamera() {
        d_2 lifecycleProvider = f.b.a;
        ListenableFuture providerFuture;
        synchronized (lifecycleProvider.a) {
            providerFuture = lifecycleProvider.b;
            if (providerFuture == null) {
                CameraCore cameraCore = new CameraCore(this, null);
                FutureChain initChain = FutureChain.from(lifecycleProvider.c_2);
                androidx.camera.lifecycle.b_2 initFunction = new androidx.camera.lifecycle.b_2(cameraCore);
                IndexedTask initTask = new IndexedTask(15, initFunction);
                DirectExecutor initExecutor = ExecutorProvider.direct();
                FutureChain initialized = FutureOps.transform(initChain, initTask, initExecutor);
                // The future is stored while the lock is still held, so any caller that enters
                // afterwards sees it and skips creating a second CameraCore.
                lifecycleProvider.b = initialized;
                IndexedFutureCallback initCallback = new IndexedFutureCallback(lifecycleProvider, cameraCore, this, 14, false);
                DirectExecutor callbackExecutor = ExecutorProvider.direct();
                // The direct executor runs the completion callback on whichever thread completes
                // the initialization.
                initialized.addListener(new CallbackListener(0, initialized, initCallback), callbackExecutor);
                // Only the first caller gets this wrapped future; later callers take the stored
                // future from lifecycleProvider.b as it is.
                providerFuture = FutureOps.nonCancellable(initialized);
            }
        }
        IndexedCallback providerGetter = new IndexedCallback(12);
        IndexedCallback providerMapper = new IndexedCallback(13, providerGetter);
        DirectExecutor mapExecutor = ExecutorProvider.direct();
        FutureChain providerChain = FutureOps.transform(providerFuture, new FunctionAdapter(3, providerMapper), mapExecutor);
        // The listener runs on the main executor, so whatever it does with providerChain's result
        // happens on the UI thread.
        providerChain.addListener(new IndexedListener(23, this, providerChain), ContextCompat.getMainExecutor(this));
    }
}
