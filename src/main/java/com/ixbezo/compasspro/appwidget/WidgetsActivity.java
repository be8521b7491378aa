package com.ixbezo.compasspro.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppPrefs;
import unnamed.BaseToolActivity;
import unnamed.CoroutineTaskContinuation;
import unnamed.MiscUtils;
import unnamed.PinClickListener;
import unnamed.PurchaseLauncher;
import unnamed.WidgetCardHolder;
import unnamed.WidgetType;
import unnamed.WidgetsBinding;

/**
 * Tela de gerenciamento de widgets. Apresenta um card por widget: preview,
 * nome, descrição, tamanho e botão para adicionar o widget.
 *
 * Widgets premium ficam bloqueados até o usuário desbloquear o Pro.
 */
public final class WidgetsActivity extends BaseToolActivity {

    /**
     * Insertion order follows WidgetType.ALL, so cards are refreshed in the order they were
     * stacked. An empty map means setupViews has not finished, and onResume checks that.
     */
    public final LinkedHashMap<WidgetType, WidgetCardHolder> cards = new LinkedHashMap<>();

    /**
     * Ação do botão de um card: abre a tela de compra se bloqueado; senão pede ao
     * launcher para fixar o widget ou, sem suporte, orienta a adição manual.
     */
    public static final void onWidgetButtonClicked(boolean locked, WidgetsActivity activity, WidgetType type) {
        // A locked card never reaches the pin request. It goes to the purchase screen with
        // "widget" as the source.
        if (locked) {
            PurchaseLauncher.openPurchaseScreen(activity, "widget");
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        // requestPinAppWidget exists only from API 26, and the launcher may still lack support.
        // Both cases fall through to the manual-add toast.
        if (Build.VERSION.SDK_INT >= 26 && manager.isRequestPinAppWidgetSupported()) {
            // With null extras and a null callback, no result comes back to this activity.
            manager.requestPinAppWidget(new ComponentName(activity, type.providerClass), null, null);
            return;
        }
        Toast.makeText(activity, R.string.widgets_add_manual, Toast.LENGTH_LONG).show();
    }

    /**
     * Insets, header and footer are set before any card is inflated. Cards are then built one per
     * WidgetType.ALL entry.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        return WidgetsBinding.inflate(inflater);
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        // Tamanho exibido em cada card (colunas × linhas)
        Integer gridSize = 2;
        WidgetsBinding binding = (WidgetsBinding) getBinding();
        ViewGroup widgetStack = binding.widgetStack;
        LinearLayout root = binding.root;

        BaseToolActivity.applyInsets(root);

        setupHeader(binding.header, R.string.widgets_title, R.string.widgets_info_body);
        setupAds((RelativeLayout) binding.footerCompact.root);

        // Gera cards dinamicamente a partir do enum
        Iterator<WidgetType> iterator = WidgetType.ALL.iterator();
        while (iterator.hasNext()) {
            WidgetType type = iterator.next();
            View view = getLayoutInflater().inflate(R.layout.item_widget_card, widgetStack, false);
            // missingId always holds the child being looked up, so the failure message names the
            // first absent view.
            int missingId = R.id.btnAddWidget;
            TextView btnAddWidget = (TextView) ViewBindings.findChildViewById(view, R.id.btnAddWidget);
            if (btnAddWidget != null) {
                missingId = R.id.previewHost;
                FrameLayout previewHost = (FrameLayout) ViewBindings.findChildViewById(view, R.id.previewHost);
                if (previewHost != null) {
                    missingId = R.id.txtWidgetDesc;
                    TextView txtWidgetDesc = (TextView) ViewBindings.findChildViewById(view, R.id.txtWidgetDesc);
                    if (txtWidgetDesc != null) {
                        missingId = R.id.txtWidgetName;
                        TextView txtWidgetName = (TextView) ViewBindings.findChildViewById(view, R.id.txtWidgetName);
                        if (txtWidgetName != null) {
                            missingId = R.id.txtWidgetSize;
                            TextView txtWidgetSize = (TextView) ViewBindings.findChildViewById(view, R.id.txtWidgetSize);
                            if (txtWidgetSize != null) {
                                LinearLayout cardRoot = (LinearLayout) view;
                                WidgetCardHolder holder = new WidgetCardHolder(
                                        cardRoot,
                                        btnAddWidget,
                                        previewHost,
                                        txtWidgetDesc,
                                        txtWidgetName,
                                        txtWidgetSize
                                );
                                txtWidgetName.setText(type.title);
                                txtWidgetDesc.setText(type.description);
                                // Every card shows the same size, e.g. 2 and 2 in
                                // widgets_size_format.
                                txtWidgetSize.setText(getString(R.string.widgets_size_format,
                                        gridSize, gridSize));

                                // The inflate call used attachToRoot false, so without this the
                                // card never appears.
                                widgetStack.addView(cardRoot);

                                cards.put(type, holder);
                                continue;
                            }
                        }
                    }
                }
            }
            // One missing child aborts the whole setup. Cards already added stay, and
            // refreshWidgetButtons is not reached.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        // Buttons are set only once every card is in the map, because the refresh walks the map.
        refreshWidgetButtons();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // O status Pro pode ter mudado enquanto a tela estava em segundo plano
        if (!cards.isEmpty()) refreshWidgetButtons();
    }

    /**
     * Monta o botão de cada widget. Widgets premium ficam bloqueados até o Pro
     * ser desbloqueado: mostram "Desbloquear" e abrem a tela de compra.
     */
    public final void refreshWidgetButtons() {
        // This runs on create and on every resume. Each call re-reads the flag and starts a new
        // preview task per card.
        SharedPreferences prefs = AppPrefs.prefs;
        // A missing key counts as not purchased, so premium widgets start locked.
        boolean premiumOk = prefs.getBoolean("isPurcheshOrNot", false);

        for (Map.Entry<WidgetType, WidgetCardHolder> entry : cards.entrySet()) {
            WidgetType type = entry.getKey();
            WidgetCardHolder holder = entry.getValue();
            // Non-premium widgets are never locked, whatever the purchase flag says.
            boolean locked = type.premium && !premiumOk;

            holder.btnAdd.setText(locked ? R.string.widgets_unlock
                    : R.string.widgets_add);
            // The listener is replaced on each refresh, so the captured locked flag tracks the
            // latest purchase state.
            holder.btnAdd.setOnClickListener(new PinClickListener(locked, this, type));

            // Preview do card montado em coroutine
            MiscUtils.startCoroutineInScopeDefault(
                    LifecycleOwnerKt.getLifecycleScope(this),
                    null,
                    null,
                    new CoroutineTaskContinuation(this, type, holder, null, (byte) 17),
                    3
            );
        }
    }
}
