/*
 * Resolves data-binding layouts to binding classes for the app. A static table turns each layout
 * resource id into a local number from 1 to 9. getDataBinder then uses that number and the root
 * view's tag to choose which binding to build. Layout and binding names differ, for example
 * list_model gives LetterItemBinding, so go by the switch. collectDependencies lets the framework
 * consult the library modules' mappers for their own layouts. The multi-view overload only checks
 * the tag and returns null.
 */
package info.belnolor.passwordgenerator;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.DescCardBinding;
import app.databinding.DescItemBinding;
import app.databinding.DialogListModelBinding;
import app.databinding.HeaderImageBinding;
import app.databinding.HomeActivityBinding;
import app.databinding.LetterCardItemBinding;
import app.databinding.LetterItemBinding;
import app.databinding.MainActivityBinding;
import app.databinding.QuoteItemBinding;
import app.databinding.ThumbItemBinding;

import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Capacity 9 matches the nine entries below. A result of 0 from get means the layout is not
   * handled by this mapper.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(9);

  static {
    // Each value here must have a matching case label in the switch in getDataBinder. Adding a
    // layout takes both an entry and a case.
    layoutIdLookup.put(R.layout.activity_videos, 1);
    layoutIdLookup.put(R.layout.dialog_list_model, 2);
    layoutIdLookup.put(R.layout.list_model, 3);
    layoutIdLookup.put(R.layout.model, 4);
    layoutIdLookup.put(R.layout.quote_model, 5);
    layoutIdLookup.put(R.layout.upgrade_model, 6);
    layoutIdLookup.put(R.layout.video_model, 7);
    layoutIdLookup.put(R.layout.video_model_grid, 8);
    layoutIdLookup.put(R.layout.video_model_list, 9);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added. Listing the library mappers lets bindings for
    // their layouts be resolved through this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new info.belnolor.lightprogress.DataBinderMapperImpl());
    result.add(new info.belnolor.shapedletterview.DataBinderMapperImpl());
    result.add(new info.belnolor.supershapeview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layout missing from the table gives 0, skips the whole block and returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the inflated root names the layout folder variant and index. A layout with no
      // tag fails here instead of binding the wrong class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // activity_videos has two variants. A "layout-land" tag gives HomeActivityBinding and a
        // plain "layout" tag gives MainActivityBinding. Any other tag throws.
        case  1: {
          if ("layout-land/activity_videos_0".equals(tag)) {
            return new HomeActivityBinding(bindingComponent, view);
          }
          if ("layout/activity_videos_0".equals(tag)) {
            return new MainActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_videos is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_list_model_0".equals(tag)) {
            return new DialogListModelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_list_model is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/list_model_0".equals(tag)) {
            return new LetterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_model is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/model_0".equals(tag)) {
            return new HeaderImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for model is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/quote_model_0".equals(tag)) {
            return new QuoteItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quote_model is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/upgrade_model_0".equals(tag)) {
            return new LetterCardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for upgrade_model is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/video_model_0".equals(tag)) {
            return new DescItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_model is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/video_model_grid_0".equals(tag)) {
            return new DescCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_model_grid is invalid. Received: " + tag);
        }
        case  9: {
          // Unlike the other cases, this one checks the tag first and then builds the binding by
          // hand instead of with a single constructor call.
          if (!"layout/video_model_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for video_model_list is invalid. Received: " + tag);
          }
          // Map the layout's views and build the binding by hand
          Object[] boundViews = ViewDataBinding.Y(view, 6, ThumbItemBinding.sViewsWithIds);
          // Each cast throws ClassCastException if the view at that index has another type.
          // Reordering the layout's views therefore breaks this block.
          TextView titleView = (TextView) boundViews[3];
          CardView cardView = (CardView) boundViews[0];
          LinearLayout infoLayout = (LinearLayout) boundViews[4];
          SuperShapeTextView shapeTextView = (SuperShapeTextView) boundViews[5];
          ImageView imageView = (ImageView) boundViews[2];
          AppCompatImageView thumbnailView = (AppCompatImageView) boundViews[1];
          ThumbItemBinding binding = new ThumbItemBinding(bindingComponent, view, cardView);
          // Only cardView, at index 0, goes into the constructor. The dirty flags are then set by
          // hand before the binding is stored.
          binding.mDirtyFlags = -1L;
          binding.cardView.setTag(null);
          // Storing the binding under R.id.dataBinding lets later lookups on this root view find
          // this instance.
          view.setTag(R.id.dataBinding, binding);
          // The flags are written while holding the binding's lock, so code that also locks the
          // binding reads this value.
          synchronized (binding) {
            binding.mDirtyFlags = 1L;
          }
          binding.Z();
          return binding;
        }
      }
    }
    // Also reached for any layout not in the table.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Even for a known layout this overload only checks that the first view has a tag. It then
    // returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
