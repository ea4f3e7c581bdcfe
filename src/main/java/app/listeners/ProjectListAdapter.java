/*
 * Lists code projects as cards with a name, a file count, a last-modified date and a tinted icon.
 * The adapter owns its project list, which starts empty, and two callbacks given at construction.
 * Each bind wires the card's click to an ActionClickListener of kind 3 and its long click to a
 * CodeProjectLongClickListener, both holding this adapter and the bound project.
 * onCreateViewHolder inflates item_project and builds the binding by hand, and fails at once if a
 * required child view is absent.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.databinding.ItemProjectBinding;
import app.model.CodeProject;
import app.ui.ActionClickListener;
import info.belnolor.passwordgenerator.R;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ProjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Function1<CodeProject, Unit> onProjectClick;

    public final Function1<CodeProject, Unit> onProjectLongClick;


    /**
     * A raw list read by index in onBindViewHolder, so each element must be a CodeProject or the
     * cast fails.
     */
    public final ArrayList projects;

    /**
     * One shared formatter with the pattern "MMM dd, yyyy HH:mm", using the device's default
     * locale at construction time, so month names follow that locale.
     */
    public final SimpleDateFormat dateFormat;

    @Override
    public final int getItemCount() {
        return projects.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProjectViewHolder holder = (ProjectViewHolder) viewHolder;
        CodeProject project = (CodeProject) projects.get(position);
        Intrinsics.checkNotNullParameter(project, "project");
        ItemProjectBinding binding = holder.binding;
        binding.projectName.setText(project.name);
        binding.fileCount.setText(project.files.size() + " files");
        ProjectListAdapter adapter = this;
        // lastModified is read as epoch milliseconds by new Date.
        binding.lastModified.setText("Modified: " + adapter.dateFormat.format(new Date(project.lastModified)));

        // A color is picked at random from common_colors on every bind, so a project's tint can
        // change when its row is rebound. The array must not be empty, or random throws.
        int[] colors = binding.projectName.getContext().getResources().getIntArray(R.array.common_colors);
        Intrinsics.checkNotNullExpressionValue(colors, "projectName.context.reso\u2026ay(R.array.common_colors)");
        int colorInt = ArraysKt.random(colors, Random.Default);
        ColorStateList colorStateList = ColorStateList.valueOf(colorInt);
        ImageViewCompat.setImageTintList(binding.projectImg, colorStateList);

        // New listeners replace the ones left on a recycled card, so clicks act on the project now
        // bound.
        binding.root.setOnClickListener(new ActionClickListener(adapter, 3, project));
        binding.root.setOnLongClickListener(new CodeProjectLongClickListener(adapter, project));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_project, parent, false);
        // missingId always names the view about to be looked up, so the exception below reports
        // the first required child that is absent.
        int missingId = R.id.fileCount;
        TextView fileCount = (TextView) ViewBindings.findChildViewById(view, R.id.fileCount);
        if (fileCount != null) {
            missingId = R.id.lastModified;
            TextView lastModified = (TextView) ViewBindings.findChildViewById(view, R.id.lastModified);
            if (lastModified != null) {
                missingId = R.id.projectImg;
                AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.projectImg);
                if (img != null) {
                    missingId = R.id.projectName;
                    TextView projectName = (TextView) ViewBindings.findChildViewById(view, R.id.projectName);
                    if (projectName != null) {
                        // The root view is cast to MaterialCardView, so the root of item_project
                        // must be one.
                        ItemProjectBinding binding = new ItemProjectBinding((MaterialCardView) view, fileCount, lastModified, img, projectName);
                        return new ProjectViewHolder(binding);
                    }
                }
            }
        }
        // Example: if lastModified is not found, missingId is R.id.lastModified and the message
        // ends with its full resource name.
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    public final class ProjectViewHolder extends RecyclerView.ViewHolder {
        public final ItemProjectBinding binding;


        public ProjectViewHolder(ItemProjectBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public ProjectListAdapter(ProjectClickAction onProjectClick, ProjectLongClickAction onProjectLongClick) {

        this.onProjectClick = onProjectClick;
        this.onProjectLongClick = onProjectLongClick;
        this.projects = new ArrayList();
        this.dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());
    }


}
