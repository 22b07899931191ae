package garvebex.block.entity;

/**
 * Block entity with an identifier text that the shunt text screen edits.
 */
public interface ITextBlockEntity {
    String getText();

    void setText(String text);
}
