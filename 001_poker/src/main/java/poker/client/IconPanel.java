package poker.client;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Class <code>IconPanel</code> is a panel which paints an {@link Icon} at its margin offset and can resize itself to its {@link Icon}'s size.
 */
public class IconPanel extends JPanel {
  
  /** The icon which this panel shows. */
  private Icon icon = new ImageIcon();
  
  /** The icon margin insets. */
  private Insets margin = new Insets(0, 0, 0, 0);
  
  /** Determines whether this panel sets its preferred size from its icon and margin. */
  private boolean resizable = false;
  
  /** Create a new empty IconPanel. */
  public IconPanel() {
    this(null);
  }
  
  /**
   * Create a new IconPanel.
   * @param aIcon the Icon to show.
   */
  public IconPanel(Icon aIcon) {
    setIcon(aIcon);
  }
  
  /**
   * Get the icon shown by this panel.
   * @return the Icon which this panel shows.
   */
  public Icon getIcon() {
    return icon;
  }
  
  /**
   * Get this panel insets.
   * @return this panel insets.
   */
  public Insets getMargin() {
    return margin;
  }
  
  /**
   * Determines whatever this panel is resizable or not.
   * @return <code>true</code> if this panel size should match the one of it {@link Icon} or <code>false</code> if the size is custom.
   */
  public boolean isResizable() {
    return resizable;
  }
  
  /** 
   * Paint this panel on the specified context.
   * @param g the Graphics context in which to paint 
   * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
   */
  public void paintComponent(Graphics g) {
    // Delegate to super
    super.paintComponent(g);
    
    // On null icon do nothing
    if (getIcon() != null) {
      // Get insets
      Insets i = getMargin();
      
      // A null margin paints the icon at the top-left corner, with no offset.
      if (i != null) {
        // Paint icon
        getIcon().paintIcon(this, g, i.left, i.top);
        
      } else {
        // Paint icon on top corner
        getIcon().paintIcon(this, g, 0, 0);
        
      }
      
    }
  }
  
  /**
   * Set the given {@link Icon} as this panel {@link Icon}, and eventually resize this panel if {@link #isResizable()} <code>true</code>
   * @param aIcon the Icon which this panel must show.
   */
  public void setIcon(Icon aIcon) {
    // Set icon
    Icon bb = this.icon;
    this.icon = aIcon;
    // The new icon is also reported when it equals the old one, and then the panel is resized.
    firePropertyChange("icon", bb, this.icon);
    
    // Update size
    updateSize();
  }
  
  /** 
   * Set the panel margin insets. 
   * @param aMargin the new margin insets.
   */
  public void setMargin(Insets aMargin) {
    // Set margin
    Insets bb = this.margin;
    this.margin = aMargin;
    firePropertyChange("marginInsets", bb, this.margin);
    
    // Update size
    updateSize();
  }
  
  /**
   * Set this panel {@link #resizable} state.
   * @param aResizable the new {@link #resizable} state.
   * @see #isResizable()
   */
  public void setResizable(boolean aResizable) {
    boolean bb = this.resizable;
    this.resizable = aResizable;
    // BooleanUtils.boxBoolean is used because firePropertyChange takes Object values.
    firePropertyChange("resize", BooleanUtils.boxBoolean(bb), BooleanUtils.boxBoolean(this.resizable));
    
    // Update size
    updateSize();
  }
  
  /** Resize this panel if {@link #resizable} is <code>true</code>. */
  private void updateSize() {
    // When not resizable, the preferred size is left as it stands, even if the icon changes.
    if (isResizable()) {
      // Calculate summary size
      int w = 0, h = 0;
      
      // Add insets
      if (getMargin() != null) {
        // Preferred size is the icon size plus both margins; for example, a 32x20 icon with
        // 4-pixel insets gives 40x28.
        w += getMargin().left + getMargin().right;
        h += getMargin().top + getMargin().bottom;
      }
      
      // Add icon
      if (getIcon() != null) {
        w += getIcon().getIconWidth();
        h += getIcon().getIconHeight();
      }
      
      // Resize
      setPreferredSize(new Dimension(w, h));
      
    }
  }
  
}
