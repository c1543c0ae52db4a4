/*
 * Connects PairWiFiActivityOld to its views. It stores the SSID field, the password field and the
 * eye icon in the activity's fields. Taps on the eye icon, the back button and the Next button all
 * go through a debouncing listener to the activity's single click method, which switches on the
 * view id. unbind clears the target first, so a second call throws IllegalStateException. It then
 * nulls the activity's fields and removes each listener before the base class releases its own
 * bindings.
 */
package com.belderix.project352.activity.pair.old;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PairWiFiActivityOld_ViewBinding extends BaseToolbarActivity_ViewBinding{

    private PairWiFiActivityOld target;

    private View ivSeeView;
    private View ivBackView;
    private View tvNextView;

    public PairWiFiActivityOld_ViewBinding(PairWiFiActivityOld target) {
        // Looks up every id under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PairWiFiActivityOld_ViewBinding(PairWiFiActivityOld target, View source) {
        super(target, source);
        this.target = target;

        target.etSSID = Utils.findRequiredViewAsType(source, R.id.etSSID, "field 'etSSID'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);

        View view;
        // ivSee is both a bound field and a click target, so it is found once, cast to ImageView
        // for the field, and given a listener.
        view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'click'");
        target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
        ivSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'click'");
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PairWiFiActivityOld target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields is what the null check on etSSID in PairWiFiActivityOld.ssidChanged
        // guards against.
        target.etSSID = null;
        target.etPassword = null;
        target.ivSee = null;

        ivSeeView.setOnClickListener(null);
        ivSeeView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;

        super.unbind();
    }
}
