/*
 * Shows a tree of people, each with their investigations and each investigation's images, and puts
 * the selected image into a one-row table. Pressing the button runs addTestData, which builds both
 * the tree nodes and a map from person name to that person's images flattened across
 * investigations. The selection listener turns a tree position into an index in that flat list, so
 * the tree's child order must match the order of the list. Both structures are filled only by
 * addTestData and are read on selection.
 */
package ixdeNix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

public class PersonInvestigationImageViewer extends JPanel {
    private DefaultMutableTreeNode rootNode;
    private DefaultTreeModel treeModel;
    private JTree tree;
    private JTable imageTable;
    private DefaultTableModel imageTableModel;
    /**
     * Keyed by Person.toString, which is the name; a later person with the same name replaces the
     * stored list.
     */
    private Map<String, List<BufferedImage>> personInvestigationImages;

    PersonInvestigationImageViewer() {
        personInvestigationImages = new HashMap<>();
        // the tree, table and button go west, centre and south
        setLayout(new BorderLayout());

        // Tree
        rootNode = new DefaultMutableTreeNode("Persons");
        treeModel = new DefaultTreeModel(rootNode);
        tree = new JTree(treeModel);
        tree.setRootVisible(false);
        // Picks an icon by node type: the string root, person nodes and investigation nodes each
        // get a different icon, and image nodes keep the default leaf icon.
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

                if (value instanceof DefaultMutableTreeNode) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
                    Object userObject = node.getUserObject();
                    if (userObject instanceof String) {
                        label.setIcon(UIManager.getIcon("FileView.computerIcon"));
                    } else if (userObject instanceof Person) {
                        label.setIcon(UIManager.getIcon("FileView.directoryIcon"));
                    } else if (userObject instanceof Investigation) {
                        label.setIcon(UIManager.getIcon("FileView.hardDriveIcon"));
                    }
                }

                return label;
            }
        });
        // Single selection means getLastSelectedPathComponent is the one node the handler needs.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(e -> {
            // This is null when the selection is cleared, which is why the check follows.
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            if (selectedNode != null) {
                Object userObject = selectedNode.getUserObject();
                // Only image leaves react, and they always sit at depth three (root, person,
                // investigation, image), so two getParent calls reach the person node, whose
                // toString is the map key.
                if (userObject instanceof BufferedImage) {
                    List<BufferedImage> images = personInvestigationImages.get(selectedNode.getParent().getParent().toString());
                    // The list holds every investigation's images of that person in order, so the
                    // node's position within its investigation is counted on from the images of
                    // the investigations before it.
                    int selectedIndex = selectedNode.getParent().getIndex(selectedNode);
                    TreeNode investigationNode = selectedNode.getParent();
                    // Example: John has Investigation 1 with image1 and image2, and Investigation
                    // 2 with image3. Picking image3 gives local index 0, then adds Investigation
                    // 1's two children, so index 2 selects image3 from [image1, image2, image3].
                    for (int i = 0; i < investigationNode.getParent().getIndex(investigationNode); i++)
                        selectedIndex += investigationNode.getParent().getChildAt(i).getChildCount();
                    BufferedImage selectedImage = images.get(selectedIndex);
                    showImage(selectedImage);
                }
            }
        });
        JScrollPane treeScrollPane = new JScrollPane(tree);
        add(treeScrollPane, BorderLayout.WEST);

        // Table
        imageTableModel = new DefaultTableModel(new Object[]{"Images"}, 0);
        imageTable = new JTable(imageTableModel);
        JScrollPane imageScrollPane = new JScrollPane(imageTable);
        add(imageScrollPane, BorderLayout.CENTER);

        // Button to add test data
        JButton addButton = new JButton("Add Data");
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addTestData();
            }
        });
        add(addButton, BorderLayout.SOUTH);
    }

    /**
     * Builds two people with four blank 100 by 100 RGB images, mirrors them as nodes, then stores
     * each person's flat image list for the selection handler. Each click adds a fresh John and
     * Alice.
     */
    void addTestData() {
        // Create persons
        Person person1 = new Person("John");
        Person person2 = new Person("Alice");

        // Create investigations
        Investigation investigation1 = new Investigation("Investigation 1");
        Investigation investigation2 = new Investigation("Investigation 2");
        Investigation investigation3 = new Investigation("Investigation 3");

        // Create and add images to investigations
        BufferedImage image1 = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        BufferedImage image2 = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        BufferedImage image3 = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        BufferedImage image4 = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);

        investigation1.addImage(image1);
        investigation1.addImage(image2);
        investigation2.addImage(image3);
        investigation3.addImage(image4);

        person1.addInvestigation(investigation1);
        person1.addInvestigation(investigation2);
        person2.addInvestigation(investigation3);

        // Add persons to the tree, each with its investigations and their images
        DefaultMutableTreeNode personNode1 = new DefaultMutableTreeNode(person1);
        DefaultMutableTreeNode personNode2 = new DefaultMutableTreeNode(person2);
        // Nodes are added in the same order that getInvestigationImages concatenates, which keeps
        // the index sum in the selection listener valid.
        for (DefaultMutableTreeNode personNode : new DefaultMutableTreeNode[] { personNode1, personNode2 }) {
            for (Investigation investigation : ((Person) personNode.getUserObject()).investigations) {
                DefaultMutableTreeNode investigationNode = new DefaultMutableTreeNode(investigation);
                for (BufferedImage image : investigation.getImages())
                    investigationNode.add(new DefaultMutableTreeNode(image));
                personNode.add(investigationNode);
            }
        }

        rootNode.add(personNode1);
        rootNode.add(personNode2);

        // Reload the tree
        treeModel.reload(rootNode);

        // Expand the tree
        tree.expandRow(0);
        tree.expandRow(1);
        
        // Set investigation images
        personInvestigationImages.put(person1.getName(), person1.getInvestigationImages());
        personInvestigationImages.put(person2.getName(), person2.getInvestigationImages());
    }

    private void showImage(BufferedImage image) {
        // Clearing first keeps the table at exactly one row, the latest selection.
        imageTableModel.setRowCount(0);
        imageTableModel.addRow(new Object[]{image});
    }

    private class Person {
        private String name;
        private List<Investigation> investigations;

        public Person(String name) {
            this.name = name;
            this.investigations = new ArrayList<>();
        }

        public String getName() {
            return name;
        }

        public void addInvestigation(Investigation investigation) {
            investigations.add(investigation);
        }

        /**
         * Concatenates in investigation order, so index positions match the tree's child order
         * under this person.
         */
        public List<BufferedImage> getInvestigationImages() {
            List<BufferedImage> images = new ArrayList<>();
            for (Investigation investigation : investigations) {
                images.addAll(investigation.getImages());
            }
            return images;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private class Investigation {
        private String name;
        private List<BufferedImage> images;

        public Investigation(String name) {
            this.name = name;
            this.images = new ArrayList<>();
        }

        public String getName() {
            return name;
        }

        public void addImage(BufferedImage image) {
            images.add(image);
        }

        /**
         * Returns the live list, so callers see later additions and could also change it.
         */
        public List<BufferedImage> getImages() {
            return images;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
