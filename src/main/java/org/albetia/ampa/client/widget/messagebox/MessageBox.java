package org.albetia.ampa.client.widget.messagebox;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.VerticalPanel;

/**
 * Popup modal que mostra un missatge amb botons que varien d'acord amb el tipus passat en el constructor
 */
public abstract class MessageBox extends DialogBox {
	
	private final MessageBoxResources resources = GWT.create(MessageBoxResources.class);

	private final VerticalPanel root = new VerticalPanel();
	
	/**
	 * Programa reaccio quan s'apreta el boto si
	 */
	protected abstract void onClickYes();
	
	/**
	 * Programa reaccio quan s'apreta el boto no
	 */
	protected abstract void onClickNo();
	
	/**
	 * Programa reaccio quan s'apreta el boto ok
	 */
	protected abstract void onClickOK();
	
	/**
	 * Mostra un missatge amb els botons corresponents al tipus de missatge
	 * @param type tipus de missatge
	 * @param message text del missatge
	 */
	public MessageBox(MessageBoxType type, String message) {
		// autoHide is false and modal is true. Clicks outside neither close the box nor reach
		// other widgets, so it closes only through its buttons.
		super(false, true);

		Label missatge = new Label(message);
		missatge.setHeight("40px");
		
		root.getElement().getStyle().setPadding(20, Unit.PX);
		root.add(missatge);
		
		missatge.setStyleName(resources.style().message());
		
		LayoutPanel barraBotons = new LayoutPanel();
		barraBotons.setWidth("100%");
		barraBotons.setHeight("100%");
		root.add(barraBotons);
		
		// Only one branch runs. INFORMATIU and ERROR call onClickOK, and PREGUNTA calls onClickYes
		// or onClickNo. Callbacks for buttons a type does not show are never called.
		switch (type) {
		case INFORMATIU:
		{
			Button infoOk = new Button("OK");
			infoOk.addClickHandler(new ClickHandler() {
				
				@Override
				public void onClick(ClickEvent event) {
					// The callback runs before hide(). If it throws, the dialog stays open.
					onClickOK();
					hide();
				}
			});
			barraBotons.add(infoOk);
			infoOk.getElement().getStyle().setMarginBottom(5, Unit.PX);
			// Every button is pinned at the top of the bar, 30 px tall and 100 px wide; only the
			// horizontal anchor differs between types.
			barraBotons.setWidgetTopHeight(infoOk, 0, Unit.PX, 30, Unit.PX);
			barraBotons.setWidgetLeftWidth(infoOk, 35, Unit.PCT, 100, Unit.PX);
			}
			break;
		case PREGUNTA:
		{
			//
			// Boto SI
			//
			Button preguntaSi = new Button("Si");
			preguntaSi.addClickHandler(new ClickHandler() {
				
				@Override
				public void onClick(ClickEvent event) {
					onClickYes();
					hide();
				}
			});
			barraBotons.add(preguntaSi);
			preguntaSi.getElement().getStyle().setMarginBottom(5, Unit.PX);
			barraBotons.setWidgetTopHeight(preguntaSi, 0, Unit.PX, 30, Unit.PX);
			// Si is anchored to the left edge and No to the right edge.
			barraBotons.setWidgetLeftWidth(preguntaSi, 0, Unit.PX, 100, Unit.PX);
			
			//
			// Boto NO
			//
			Button preguntaNo = new Button("No");
			preguntaNo.addClickHandler(new ClickHandler() {
				
				@Override
				public void onClick(ClickEvent event) {
					onClickNo();
					hide();
				}
			});
			barraBotons.add(preguntaNo);
			preguntaNo.getElement().getStyle().setMarginBottom(5, Unit.PX);
			barraBotons.setWidgetTopHeight(preguntaNo, 0, Unit.PX, 30, Unit.PX);
			barraBotons.setWidgetRightWidth(preguntaNo, 0, Unit.PX, 100, Unit.PX);
			}
			break;
		
		case ERROR:
		{
			Button errorOk = new Button("OK");
			errorOk.addClickHandler(new ClickHandler() {
				
				@Override
				public void onClick(ClickEvent event) {
					onClickOK();
					hide();
				}
			});
			barraBotons.add(errorOk);
			errorOk.getElement().getStyle().setMarginBottom(5, Unit.PX);
			barraBotons.setWidgetTopHeight(errorOk, 0, Unit.PX, 30, Unit.PX);
			barraBotons.setWidgetRightWidth(errorOk, 50, Unit.PCT, 100, Unit.PX);
			}
			break;
		}
		
		
		setWidget(root);
		setGlassEnabled(true);
        setAnimationEnabled(true);
        // center() also makes the popup visible, so constructing a MessageBox already shows it.
        center();
	}
	
	/**
	 * Mostra un missatge d'error, amb el boto OK
	 * @param message text del missatge
	 */
	public static void error(String message) {
		// The callbacks are empty, so the OK button only closes the box.
		MessageBox msgBox = new MessageBox(MessageBoxType.ERROR, message) {
			@Override
			protected void onClickYes() { }
			@Override
			protected void onClickNo() { }
			@Override
			protected void onClickOK() { }
		};
		msgBox.show();
	}

	/**
	 * Tipus de missatge que es poden mostrar
	 */
	public static enum MessageBoxType {
		INFORMATIU,
		PREGUNTA,
		ERROR
	}
}
