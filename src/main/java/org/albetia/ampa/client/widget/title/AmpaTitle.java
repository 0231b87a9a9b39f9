/*
 * Builds a header bar from a full-size LayoutPanel holding a 50 px logo at the top left, a title
 * label, a user-info label and an exit button. Callers fill the two labels through the setters and
 * add their own click handler to the button.
 */
package org.albetia.ampa.client.widget.title;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.LayoutPanel;

import org.albetia.ampa.client.screens.main.view.MainAppResources;

public class AmpaTitle extends Composite {

    private final static String TEXT_SORTIR = "Sortir";
    private final MainAppResources resources = GWT.create(MainAppResources.class);
    private final LayoutPanel root = new LayoutPanel();
    private final Label nomAmpa = new Label();
    private final Label usuariInfo = new Label();
    private final Button botoSortir = new Button();
    
    public AmpaTitle() {
        Image logo = new Image("images/logo.png");
        // initWidget makes root the widget this Composite wraps; the add and layout calls that
        // follow all work on root.
        initWidget(root);
	root.setHeight("100%");
	root.setWidth("100%");
	root.add(logo);
	    root.add(nomAmpa);
	    root.add(usuariInfo);
	    root.add(botoSortir);
	
        logo.setSize("50px","50px");
	root.setWidgetLeftWidth(logo,5,Unit.PX,50,Unit.PX);
	root.setWidgetTopHeight(logo,2,Unit.PX,50,Unit.PX);
	
	// A 100 px left offset clears the logo, which ends at 55 px (5 px offset plus 50 px width);
	// the right margin is 60 percent of the panel width.
	root.setWidgetLeftRight(nomAmpa,100,Unit.PX,60,Unit.PCT);
	// The top edge sits at half the panel's height, so the title line lies in the lower half of
	// the bar.
	root.setWidgetTopHeight(nomAmpa,50,Unit.PCT,20,Unit.PX);
	    nomAmpa.setStyleName(resources.style().mainTitleAssociacio());
	
	// The user-info label and the button share a 20 px right margin and stack vertically: the
	// label spans 10 to 30 px from the top and the button 35 to 60 px.
	root.setWidgetRightWidth(usuariInfo,20,Unit.PX,250,Unit.PX);
	root.setWidgetTopHeight(usuariInfo,10,Unit.PX,20,Unit.PX);
	    usuariInfo.setStyleName(resources.style().mainUserText());
	
	root.setWidgetRightWidth(botoSortir, 20, Unit.PX, 80, Unit.PX);
	root.setWidgetTopHeight(botoSortir, 35, Unit.PX, 25, Unit.PX);
	    botoSortir.setText(TEXT_SORTIR);
        
    }

    /**
     * Returned as HasClickHandlers, so callers get only the interface for listening to clicks.
     */
    public HasClickHandlers getUnLoginButton() {
        return botoSortir;
    }

    public void setAmpaTitle(String title) {
        nomAmpa.setText(title);
    }

    public void setLogedUserInfo(String userInfo) {
        usuariInfo.setText(userInfo);
    }

    

}
