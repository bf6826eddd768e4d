/*
 * A sprite that ages on each update and, scaled by the elapsed time, applies growth, spin, fade,
 * acceleration and friction. It hands itself back to its emitter through p_retire once its life
 * span is exceeded, its size reaches zero or its opacity fades out. Hidden particles skip all of
 * this work.
 */
package com.valritor.connect3;

class c_Particle extends c_Sprite
{
	c_Emitter m_emitter;
	float m_growthX;
	float m_growthY;
	int m_elapsed;
	int m_lifeSpan;
	float m_angularVelocity;
	float m_fadeRate;
	float m_accelX;
	float m_accelY;
	float m_friction;
	public c_Particle()
	{
		super();
		m_emitter=null;
		m_growthX=.0f;
		m_growthY=.0f;
		m_elapsed=0;
		m_lifeSpan=0;
		m_angularVelocity=.0f;
		m_fadeRate=.0f;
		m_accelX=.0f;
		m_accelY=.0f;
		m_friction=.0f;
	}
	public final c_Particle m_Particle_new(c_Image t_image,c_Emitter t_emitter){
		super.m_Sprite_new(t_image);
		this.m_emitter=t_emitter;
		return this;
	}
	public final c_Particle m_Particle_new2(){
		super.m_Sprite_new3();
		return this;
	}
	/**
	 * The particle is hidden before being recycled, so p_update ignores it until it is made
	 * visible again.
	 */
	public final void p_retire(){
		this.p_visible2(false);
		this.m_emitter.p_recycleParticle(this);
	}
	public final void p_update(int t_dt){
		super.p_update(t_dt);
		if(this.p_visible()){
			this.m_elapsed+=t_dt;
			// The test is strictly greater, so a particle whose elapsed time equals its life span
			// still gets one more full update.
			if(this.m_elapsed>this.m_lifeSpan){
				this.p_retire();
			}else{
				if(this.m_growthX!=.0f || this.m_growthY!=.0f){
					float t_sizeX=this.p_width()+this.m_growthX*(float)(t_dt);
					float t_sizeY=this.p_height()+this.m_growthY*(float)(t_dt);
					// Return right after retiring, so a retired particle does not spin, fade or
					// move.
					if(t_sizeX<=.0f || t_sizeY<=.0f){
						this.p_retire();
						return;
					}
					this.p_setSize(t_sizeX,t_sizeY,true,true);
				}
				if(this.m_angularVelocity!=.0f){
					this.p_setAngle(this.p_angle()+this.m_angularVelocity*(float)(t_dt));
				}
				if(this.m_fadeRate!=.0f){
					float t_opacity=this.p_alpha()+this.m_fadeRate*(float)(t_dt);
					if(t_opacity<=.0f){
						this.p_retire();
						return;
					}
					this.p_setAlpha(t_opacity,true);
				}
				this.m_speed.m_x+=this.m_accelX*(float)(t_dt);
				this.m_speed.m_y+=this.m_accelY*(float)(t_dt);
				// Each update, friction removes the fraction friction*dt of the speed. Example:
				// friction 0.001, dt 16 and speed 100 give 100 - 1.6 = 98.4.
				if(this.m_friction>.0f){
					this.m_speed.m_x-=this.m_friction*this.m_speed.m_x*(float)(t_dt);
					this.m_speed.m_y-=this.m_friction*this.m_speed.m_y*(float)(t_dt);
				}
				// Position advances by the speed after acceleration and friction have been
				// applied.
				this.p_setPosition(this.p_x()+this.m_speed.m_x*(float)(t_dt),this.p_y()+this.m_speed.m_y*(float)(t_dt));
			}
		}
	}
}
