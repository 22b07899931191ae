// Stand-in of Create's ControlledContraptionEntity: a contraption turned by its controller.
package com.simibubi.create.content.contraptions;

public class ControlledContraptionEntity {
    private final Contraption contraption;
    private float angle;

    public ControlledContraptionEntity(Contraption contraption) { this.contraption = contraption; }

    public Contraption getContraption() { return contraption; }
    public void setAngle(float angle) { this.angle = angle; }
}
