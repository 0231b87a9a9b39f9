/*
 * Builds the main screen as a DockPanel with a title bar to the north, a menu to the west and a
 * content panel in the centre. All sizes are worked out once, in pixels, from the browser window
 * size at construction. The title-bar calls are passed to the embedded AmpaTitle, and the centre
 * panel is returned as the inner container.
 */
package org.albetia.ampa.client.screens.main.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.albetia.ampa.client.screens.main.presenter.MainAppPresenter;
import org.albetia.ampa.client.widget.menu.BasicMenu;
import org.albetia.ampa.client.widget.title.AmpaTitle;
import org.albetia.ampa.shared.LoginCredential;

public class MainAppView extends Composite implements MainAppPresenter.Display {

    private final MainAppResources resources = GWT.create(MainAppResources.class);

    private final DockPanel root;

    private final HorizontalPanel title;

    private final BasicMenu menu;

    private final VerticalPanel main;

    private final AmpaTitle ampaTitle;

    public MainAppView(LoginCredential credential){
        // Injects the stylesheet so the class name applied to the title bar at the end of the
        // constructor has rules in the page.
        resources.style().ensureInjected();

        root = new DockPanel();
        // Makes the DockPanel this Composite's widget; the Composite has no widget until this
        // runs.
        initWidget(root);

        root.setHeight("100%");
        root.setWidth("100%");
        root.setStyleName("cw-DockPanel");

        title = new HorizontalPanel();
        main = new VerticalPanel();

        ampaTitle = new AmpaTitle();

        // The 50 px margin is taken off the window first. For a 1050x750 window: h=700, w=1000,
        // title height ht=70, lower height mh=630, menu width mw=142 (integer division of 1000/7),
        // content width mm=858.
        int h = Window.getClientHeight() - 50;
        int w = Window.getClientWidth() - 50;
        int ht = h / 10;
        int mh = h - ht;
        int mw = w / 7;
        int mm = w - mw;

        title.setHeight(ht + "px");
        title.setWidth(w + "px");

        menu = new BasicMenu(mw, mh, credential);

        main.setHeight(mh + "px");
        main.setWidth(mm + "px");

        root.add(title, DockPanel.NORTH);
        root.add(menu, DockPanel.WEST);
        root.add(main, DockPanel.CENTER);

        title.add(ampaTitle);

        title.setStyleName(resources.style().mainBackGround());
    }

    @Override
    public HasClickHandlers getUnLoginButton() {
        return ampaTitle.getUnLoginButton();
    }

    @Override
    public void setAmpaTitle(String text) {
        ampaTitle.setAmpaTitle(text);
    }

    @Override
    public void setLogedUserInfo(String info) {
        ampaTitle.setLogedUserInfo(info);
    }

    @Override
    public HasWidgets getInnerContainner() {
        return main;
    }
}
