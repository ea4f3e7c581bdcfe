package app.listeners;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.databinding.ItemProjectBinding;
import app.model.CodeProject;
import ca.Unit;
import da.f_2;
import e7.c_2;
import info.belnolor.passwordgenerator.R;
import na.Function1;
import oa.Intrinsics;
import p0.d_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The list starts empty and is the only source for the item count and for binding.
 */
public final class ProjectListAdapter extends RecyclerView.e_2 {

    public final Function1<CodeProject, Unit> onProjectClick;

    public final Function1<CodeProject, Unit> onProjectLongClick;


    public final ArrayList projects;

    public final SimpleDateFormat dateFormat;

    @Override
    public final int a() {
        return projects.size();
    }

    @Override
    public final void f(RecyclerView.c0_2 viewHolder, int position) {
        ProjectViewHolder holder = (ProjectViewHolder) viewHolder;
        CodeProject project = (CodeProject) projects.get(position);
        Intrinsics.f(project, "project");
        ItemProjectBinding binding = holder.binding;
        binding.projectName.setText(project.name);
        // There is no singular form, so one file shows "1 files".
        binding.fileCount.setText(project.files.size() + " files");
        ProjectListAdapter adapter = this;
        // lastModified is read as epoch milliseconds.
        binding.lastModified.setText("Modified: " + adapter.dateFormat.format(new Date(project.lastModified)));

        int[] colors = binding.projectName.getContext().getResources().getIntArray(R.array.common_colors);
        Intrinsics.e(colors, "projectName.context.reso\u2026ay(R.array.common_colors)");
        int colorInt = f_2.W(colors, qa.c_2.f);
        ColorStateList colorStateList = ColorStateList.valueOf(colorInt);
        d_2.a(binding.projectImg, colorStateList);

        // New listeners are made on each bind and capture this project, so a recycled row acts on
        // its current item.
        binding.root.setOnClickListener(new r2.b_2(adapter, 3, project));
        binding.root.setOnLongClickListener(new c_2(adapter, project, 1));
    }

    @Override
    public final RecyclerView.c0_2 g(RecyclerView parent, int viewType) {
        Intrinsics.f(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_project, parent, false);
        // missingId is moved forward before each lookup. If a lookup returns null, the exception
        // names that view; a layout without lastModified reports R.id.lastModified.
        int missingId = R.id.fileCount;
        TextView fileCount = (TextView) androidx.activity.x_2.j(view, R.id.fileCount);
        if (fileCount != null) {
            missingId = R.id.lastModified;
            TextView lastModified = (TextView) androidx.activity.x_2.j(view, R.id.lastModified);
            if (lastModified != null) {
                missingId = R.id.projectImg;
                AppCompatImageView img = (AppCompatImageView) androidx.activity.x_2.j(view, R.id.projectImg);
                if (img != null) {
                    missingId = R.id.projectName;
                    TextView projectName = (TextView) androidx.activity.x_2.j(view, R.id.projectName);
                    if (projectName != null) {
                        // The layout root must be a MaterialCardView, or this cast throws.
                        ItemProjectBinding binding = new ItemProjectBinding((MaterialCardView) view, fileCount, lastModified, img, projectName);
                        return new ProjectViewHolder(binding);
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    public final class ProjectViewHolder extends RecyclerView.c0_2 {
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
        // The locale is read once here. A later locale change keeps the old month names and format
        // until a new adapter is created.
        this.dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());
    }


}
