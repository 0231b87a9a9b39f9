/*
 * Declares the GWT client bundle for the data grid: each @Source method binds a file under the
 * resources folder, relative to this package, to one stylesheet or image accessor.
 */
package org.albetia.ampa.client.widget.datagrid;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;

import org.albetia.ampa.client.widget.datagrid.resources.DataGridStyle;

/**
 * Classe de recursos que conté els estils per
 * als diferents components. Classe base clientbundle.
 *
 */
public interface DataGridResources extends ClientBundle {

    /**
     * The stylesheet is exposed through DataGridStyle, so its accessors must match the class names
     * defined in DataGridStyle.css.
     */
    @Source("resources/DataGridStyle.css")
    DataGridStyle style();

    @Source("resources/add.png")
    ImageResource addImage();

    @Source("resources/accept.png")
    ImageResource acceptImage();

    @Source("resources/cross.png")
    ImageResource crossImage();

    @Source("resources/pencil.png")
    ImageResource pencilImage();

    /**
     * Filter and unfilter images come as a pair of icons, one per filter state.
     */
    @Source("resources/filter.png")
    ImageResource filterImage();

    @Source("resources/unfilter.png")
    ImageResource unfilterImage();

}
