/*
 * Screen that shows markdown content with a progress light and section navigation. onCreate
 * inflates the layout and looks up each required view, throwing if one is absent. It then builds
 * MarkdownLayoutBinding and sets up the markdown WebView with a stylesheet, JavaScript, file
 * access, cache-first loading and a custom client. The "url" extra decides what happens next. A
 * value ending in ".md" starts the progress animation and launches a fetch, and any other value is
 * shown as a dialog message. showSection moves among the entries of sections, keeping the spinner,
 * the content and both buttons in step.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;

import app.databinding.MarkdownLayoutBinding;

import kotlin.collections.CollectionsKt;

import app.chat.MarkdownStyler;


import info.belnolor.lightprogress.LightProgress;
import info.belnolor.passwordgenerator.R;
import info.belnolor.passwordgenerator.view.custom.MyMarkdownView;

import java.util.List;

import app.listeners.ComparisonWebViewClient;
import app.listeners.FetchContentCoroutineKt;

import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.syntax.Prism4jTheme;
import io.noties.markwon.syntax.Prism4jThemeDefault;
import io.noties.markwon.syntax.SyntaxHighlightPlugin;
import io.noties.prism4j.Prism4j;

import kotlin.jvm.internal.Intrinsics;

import app.model.ThreadRepository;

import app.util.ActivityUtils;

public final class ComparisonActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned only when onCreate finds every view. showSection reads it, so it must not run
     * before onCreate completes.
     */
    public MarkdownLayoutBinding binding;
    /**
     * Changed only by showSection, and only for an index inside the list.
     */
    public int currentIndex = DEFAULT_VALUE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent. The root becomes the content view once every lookup succeeds.
        View view = getLayoutInflater().inflate(R.layout.activity_comparison, null, false);
        // Look up each required view; the id being looked up is reported if one is missing
        int id = R.id.btnNext;
        Button nextButton = (Button) ViewBindings.findChildViewById(view, R.id.btnNext);
        if (nextButton != null) {
            id = R.id.btnPrevious;
            Button previousButton = (Button) ViewBindings.findChildViewById(view, R.id.btnPrevious);
            if (previousButton != null) {
                id = R.id.light;
                LightProgress lightProgress = (LightProgress) ViewBindings.findChildViewById(view, R.id.light);
                if (lightProgress != null) {
                    id = R.id.markdownView;
                    // markdownView and navigationLayout are only checked for presence. They are
                    // not among the views passed to the binding constructor.
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.markdownView) != null) {
                        id = R.id.myMarkdownView;
                        MyMarkdownView myMarkdownView = (MyMarkdownView) ViewBindings.findChildViewById(view, R.id.myMarkdownView);
                        if (myMarkdownView != null) {
                            id = R.id.navigationLayout;
                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.navigationLayout) != null) {
                                id = R.id.scrollView;
                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                if (scrollView != null) {
                                    id = R.id.scrollViewTwo;
                                    NestedScrollView scrollViewTwo = (NestedScrollView) ViewBindings.findChildViewById(view,
                                            R.id.scrollViewTwo);
                                    if (scrollViewTwo != null) {
                                        id = R.id.sectionSpinner;
                                        AppCompatSpinner sectionSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view,
                                                R.id.sectionSpinner);
                                        if (sectionSpinner != null) {
                                            // The cast assumes the layout root is a
                                            // ConstraintLayout; any other root type throws
                                            // ClassCastException.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new MarkdownLayoutBinding(root, nextButton, previousButton,
                                                    lightProgress, myMarkdownView, scrollView, scrollViewTwo,
                                                    sectionSpinner);
                                            setContentView(root);

                                            MarkdownStyler styler = new MarkdownStyler(this, "#00c853");
                                            binding.markdownView.addStyleSheet(styler);

                                            binding.markdownView.openLinksInBrowser = false;
                                            binding.markdownView.getSettings().setJavaScriptEnabled(true);
                                            binding.markdownView.getSettings().setAllowFileAccess(true);
                                            // LOAD_CACHE_ELSE_NETWORK uses cached resources when
                                            // present, even if expired, and goes to the network
                                            // only when nothing is cached.
                                            binding.markdownView.getSettings()
                                                    .setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

                                            // The client receives the same styler that was added
                                            // to the view above.
                                            WebViewClient client = new ComparisonWebViewClient(this, styler);
                                            binding.markdownView.setWebViewClient(client);

                                            ThreadRepository threadRepository = new ThreadRepository();
                                            Prism4j storage = new Prism4j(threadRepository);
                                            Prism4jTheme formatter = Prism4jThemeDefault.create();

                                            // SyntaxHighlightPlugin pairs the Prism4j grammar
                                            // source with the default theme to color fenced code
                                            // blocks.
                                            MarkwonPlugin messageSender = SyntaxHighlightPlugin.create(storage, formatter);

                                            Markwon.Builder pipelineBuilder = Markwon.builder(this);
                                            pipelineBuilder.usePlugin(SoftBreakAddsNewLinePlugin.create());
                                            pipelineBuilder.usePlugin(SoftBreakAddsNewLinePlugin.create());
                                            pipelineBuilder.usePlugin(messageSender);
                                            pipelineBuilder.build();

                                            String frameworkToShowUrl = getIntent().getStringExtra("url");
                                            // A missing extra becomes this message. It does not
                                            // end in ".md", so it takes the dialog branch and is
                                            // shown to the user.
                                            if (frameworkToShowUrl == null) {
                                                frameworkToShowUrl = "No content received!";
                                            }

                                            // Example: "guide.md" starts the animation and
                                            // launches the fetch, while "notes.txt" hides the
                                            // progress and shows "notes.txt" as the dialog body.
                                            if (frameworkToShowUrl.endsWith(".md")) {
                                                binding.progress.setVisibility(View.VISIBLE);
                                                ValueAnimator animator = binding.progress.animator;
                                                // The animator can be null, and in that case the
                                                // light is shown without animating.
                                                if (animator != null) animator.start();
                                                FetchContentCoroutineKt.launchFetchContent(this, frameworkToShowUrl);
                                            } else {
                                                // The progress is reset only while it is animating,
                                                // and then hidden.
                                                if (binding.progress.isAnimating()) {
                                                    binding.progress.reset();
                                                }
                                                binding.progress.setVisibility(View.GONE);
                                                String title = getString(R.string.empty);
                                                String message = frameworkToShowUrl;
                                                BaseActivity.showDialogWithDefaults(this, title, message, null, 12);
                                            }
                                            // Returning here skips the throw below, which is
                                            // reached only when one of the lookups returned null.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the id held by the first
        // view that was missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Starts as an empty list, so showSection returns at once until this is replaced.
     */
    public List<Section> sections = CollectionsKt.emptyList();

    public final void showSection(int index) {
        // A negative index, one at or past the size, or any index while the list is empty returns
        // without touching currentIndex or the views.
        if (index < 0 || index >= sections.size()) return;
        currentIndex = index;
        binding.spinner.setSelection(index);
        String sectionContent = sections.get(index).content;
        binding.markdownView.loadMarkdown(sectionContent);
        // Example with 3 sections: at index 0 secondButton is disabled and firstButton enabled,
        // and at index 2 it is the reverse. With one section, both are disabled.
        binding.secondButton.setEnabled(index > 0);
        binding.firstButton.setEnabled(index < sections.size() - 1);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has finished.
        ActivityUtils.afterBackPressed(this);
    }

    /**
     * Value holder for one section: a title and its markdown content, compared by both fields.
     */
    public static final class Section {
        public final String title;
        public final String content;

        public Section(String title, String content) {
            this.title = title;
            this.content = content;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Section)) {
                return false;
            } else {
                Section section = (Section) other;
                // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields.
                if (!Intrinsics.areEqual(this.title, section.title)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.content, section.content);
                }
            }
        }

        @Override
        public final int hashCode() {
            // Calls hashCode on both fields directly, so a null title or content throws here.
            // Example: title "A" (65) and content "B" (66) give 65 * 31 + 66 = 2081.
            int titleHash = this.title.hashCode() * 31;
            return titleHash + this.content.hashCode();
        }

        @Override
        public final String toString() {
            // Example: Section(title=Intro, content=Hello).
            return "Section(title=" + this.title + ", content=" + this.content + ')';
        }
    }
}
